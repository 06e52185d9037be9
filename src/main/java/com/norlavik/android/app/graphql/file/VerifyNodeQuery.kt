/*
 * Defines a GraphQL query for the Apollo runtime that sends an optional VerifyNodeInput and reads
 * back a single verifyNode result. Outgoing, the variables object supplies the input to
 * OperationRequestBodyComposer, which builds the request body. Incoming, every parse overload ends
 * in SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * VerifyNode.invoke. The marshaller methods write the same fields back out. Each nested class
 * keeps its field descriptors in a companion array that is indexed identically by its reader and
 * its writer.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.DenyCode
import com.norlavik.android.app.graphql.type.VerifyNodeInput
import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The input defaults to Input.absent(), so a query built with no argument sends no verifyNodeInput
 * variable at all.
 */
data class VerifyNodeQuery(
    val verifyNodeInput: Input<VerifyNodeInput> = Input.absent(),
) : Query<VerifyNodeQuery.Data, VerifyNodeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only an input that was explicitly set is sent.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (verifyNodeInput.defined) {
        result["verifyNodeInput"] = verifyNodeInput.value
      }
      return result
    }

    // Uses the same defined check as valueMap, so the serialized variables and the map always
    // agree.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        if (verifyNodeInput.defined) {
          // An input that is defined but holds null passes a null marshaller, so the variable is
          // still written, as an explicit null.
          writer.writeObject("verifyNodeInput", verifyNodeInput.value?.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw data type and the wrapped type are both Data, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passing false and true sends the full query document and does not use automatic persisted
   * queries.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    this,
    false,
    true,
    ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    this,
    false,
    true,
    scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source,
      this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and hands it to the stream overload, so every parse path
   * shares one parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString),
      scalarTypeAdapters)

  data class Data(
    val verifyNode: VerifyNode,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], verifyNode.marshaller())
    }

    companion object {
      /**
       * The arguments map tells the runtime that verifyNodeInput is bound to the operation
       * variable of the same name, not to a literal value. The false flag marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("verifyNode", "verifyNode",
          mapOf<String, Any>("verifyNodeInput" to mapOf<String, Any>("kind" to "Variable",
          "variableName" to "verifyNodeInput")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is declared non-optional, so a null here throws a NullPointerException rather
        // than yielding a partial Data.
        val verifyNode = reader.readObject(
            RESPONSE_FIELDS[0]) { reader2: ResponseReader ->
          VerifyNode.invoke(reader2)
        }!!

        return Data(
            verifyNode = verifyNode
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }
    }
  }

  data class VerifyNode(
    val nodeId: String?,
    val nodeType: String?,
    val access: Boolean,
    val denyCode: DenyCode?,
    val __typename: String = "VerifyNodeOutput",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], nodeId)
      writer.writeString(RESPONSE_FIELDS[1], nodeType)
      writer.writeBoolean(RESPONSE_FIELDS[2], access)
      writer.writeString(RESPONSE_FIELDS[3], denyCode?.rawValue)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * The array order must match the indices used in marshaller and invoke. For example, index 2
       * is access in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("nodeId", "nodeId", null, true, null),
          ResponseField.forString("nodeType", "nodeType", null, true, null),
          ResponseField.forBoolean("access", "access", null, false, null),
          ResponseField.forEnum("denyCode", "denyCode", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VerifyNode {
        val nodeId = reader.readString(RESPONSE_FIELDS[0])
        val nodeType = reader.readString(RESPONSE_FIELDS[1])
        // access is the only non-optional field besides __typename. A missing value fails on the
        // !! assertion.
        val access = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // The enum travels as a string and is converted with DenyCode.safeValueOf. A null denyCode
        // stays null without calling it.
        val denyCode = reader.readString(RESPONSE_FIELDS[3])?.let {
          DenyCode.safeValueOf(it)
        }
        // __typename must be present even though the constructor gives it a default value.
        val __typename = reader.readString(RESPONSE_FIELDS[4])!!

        return VerifyNode(
            nodeId = nodeId,
            nodeType = nodeType,
            access = access,
            denyCode = denyCode,
            __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<VerifyNode> = ResponseFieldMapper.invoke { reader ->
        VerifyNode.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1e74a46b4a5bae0a15219ca41df1a3bfc31ddb7a0775f3797c48b8c244aaf5d6"

    /**
     * The ${'$'} template writes a literal dollar sign inside the raw string, and trimMargin
     * strips the leading bars before minification. The selected fields match
     * VerifyNode.RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query verifyNodeQuery(${'$'}verifyNodeInput: VerifyNodeInput) {
        |  verifyNode(verifyNodeInput: ${'$'}verifyNodeInput) {
        |    nodeId
        |    nodeType
        |    access
        |    denyCode
        |    __typename
        |  }
        |}
        """.trimMargin())

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "verifyNodeQuery"
    }
  }
}
