/*
 * Defines a GraphQL mutation for an Apollo client that sends one RemoveWorkspaceInput variable and
 * reads back a removeWorkspace object holding a code and a __typename. Requests are built by
 * passing this operation to OperationRequestBodyComposer, which draws on the query document, name,
 * id and the variables' marshaller. Every parse overload ends in SimpleOperationResponseParser,
 * which maps the response through Data's companion into RemoveWorkspace. Reads and writes in Data
 * and RemoveWorkspace address fields by index into their RESPONSE_FIELDS arrays, so each array's
 * order must match both its reader and its marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.RemoveWorkspaceInput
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
 * As a data class, equality and hashCode come only from removeWorkspaceInput; the variables
 * property declared in the body takes no part in them.
 */
data class RemoveWorkspaceMutation(
  val removeWorkspaceInput: RemoveWorkspaceInput
) : Mutation<RemoveWorkspaceMutation.Data, RemoveWorkspaceMutation.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Same as the three-argument overload called with auto-persisting off, the query document
   * included, and the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Companion.Mapper()

  /**
   * Data is both the operation's data type and its wrapped type, so the value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are written into a fresh okio Buffer so that the BufferedSource overload does the
   * actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Marked transient so Java serialization skips it; the anonymous object keeps a reference to
   * this mutation instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // This key must equal the $removeWorkspaceInput variable name declared in QUERY_DOCUMENT.
      result["removeWorkspaceInput"] = removeWorkspaceInput
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
      val mutation = this@RemoveWorkspaceMutation
      // Writing the nested object is handed to the input type's own marshaller.
      it.writeObject("removeWorkspaceInput", mutation.removeWorkspaceInput.marshaller())
    }
  }

  data class Data(
    val removeWorkspace: RemoveWorkspace
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], removeWorkspace.marshaller())
    }

    companion object {
      /**
       * The argument map marks the field's argument as a reference to the removeWorkspaceInput
       * variable, resolved by name; false declares the field non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "removeWorkspace",
          "removeWorkspace",
          mapOf<String, Any>(
            "removeWorkspaceInput" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "removeWorkspaceInput"
            )
          ),
          false,
         null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the response carries a null or missing
        // removeWorkspace.
        val removeWorkspace = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          RemoveWorkspace.invoke(reader)
        }!!
        return Data(
          removeWorkspace = removeWorkspace
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class RemoveWorkspace(
    val code: String,
    val __typename: String = "RemoveWorkspaceResponse"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], code)
      // Index 0 is code and index 1 is __typename, the same order invoke reads them in.
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("code", "code", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveWorkspace {
        // Both reads use !!, so a null or absent code or __typename throws instead of building a
        // partial object.
        val code = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return RemoveWorkspace(
          code = code,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<RemoveWorkspace> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId(); it is a compile-time constant.
     */
    const val OPERATION_ID: String =
        "ccfb0ef5677447412dd00d0de54b918f92248a056c2a532427406e3e40382814"

    /**
     * Minified once when the companion is initialised; trimMargin strips everything up to each
     * leading bar, and ${'$'} yields a literal dollar sign inside the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation RemoveWorkspaceMutation(${'$'}removeWorkspaceInput: RemoveWorkspaceInput!) {
        |  removeWorkspace(removeWorkspaceInput: ${'$'}removeWorkspaceInput) {
        |    code
        |    __typename
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same operation name that appears in the mutation document.
      override fun name(): String = "RemoveWorkspaceMutation"
    }
  }
}
