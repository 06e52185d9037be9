/*
 * Describes a GraphQL mutation for the Apollo runtime that sends one UnBindAccountInput object and
 * reads back a non-null String field, unBindAccount. Building the request goes through
 * variables(), whose marshaller hands the input object's own marshaller to the writer, so the
 * fields of that object are serialized by UnBindAccountInput itself. Parsing a reply goes through
 * SimpleOperationResponseParser, which reads the single field via responseFieldMapper() and
 * Data.invoke. The query text, operation ID and name are companion constants shared by all
 * instances.
 */
package com.norlavik.android.app.graphql.notification

import com.norlavik.android.app.graphql.type.UnBindAccountInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

/**
 * Equality and hashCode depend only on unBindAccountInput, because the variables object sits in
 * the class body.
 */
data class UnBindAccountMutation(
  val unBindAccountInput: UnBindAccountInput
) : Mutation<UnBindAccountMutation.Data, UnBindAccountMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and defers to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without explicit adapters, parsing uses ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults send the full query text and no persisted-query flag; only the three-argument
   * overload lets a caller change them.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("unBindAccountInput", unBindAccountInput)
    }

    // The nested object's layout comes from UnBindAccountInput.marshaller(), so a change to that
    // type changes this request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("unBindAccountInput", this@UnBindAccountMutation.unBindAccountInput.marshaller())
    }
  }

  data class Data(
    val unBindAccount: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.unBindAccount)
    }

    companion object {
      /**
       * The argument map points the field's unBindAccountInput argument at the operation variable
       * of the same name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
          "unBindAccount", "unBindAccount", mapOf<String, Any?>(
          "unBindAccountInput" to mapOf<String, Any?>("kind" to "Variable",
          "variableName" to "unBindAccountInput")), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // An absent or null unBindAccount makes !! throw NullPointerException.
        val unBindAccount = reader.readString(RESPONSE_FIELDS[0])!!
        return Data(
          unBindAccount = unBindAccount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "cd3acf3d4080a1ba75f82e0cce2cc364f162a118d5135895bc839cbfd24d5e09"

    /**
     * The variable type UnBindAccountInput! here must agree with what the server schema declares
     * for this argument.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier
        .minify("""
        |mutation UnBindAccount(${'$'}unBindAccountInput: UnBindAccountInput!) {
        |  unBindAccount(unBindAccountInput: ${'$'}unBindAccountInput)
        |}
        """.trimMargin())

    /**
     * The name is UnBindAccount, not the class name, matching the operation name in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnBindAccount"
    }
  }
}
