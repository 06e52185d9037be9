/*
 * Defines one GraphQL mutation for the Apollo client. It sends a single input object and decodes a
 * result that is either a success carrying an instanceId or an error carrying a message. On the
 * way out, the variables object and QUERY_DOCUMENT go through OperationRequestBodyComposer. On the
 * way back, parse hands the bytes to SimpleOperationResponseParser, which starts at
 * responseFieldMapper and walks from Data to CreateTaskflowInstanceDraft and then to whichever
 * fragment matches __typename. Each nested type's marshaller writes the same shape back in the
 * same field order, using a RESPONSE_FIELDS table that both its reader and its writer index.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.CreateTaskflowInstanceDraftInput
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
 * As a data class, two instances with equal input values compare equal. The single input is the
 * only state every request body and variables map is built from.
 */
data class CreateTaskflowInstanceDraftMutation(
  val createTaskflowInstanceDraftInput: CreateTaskflowInstanceDraftInput,
) : Mutation<CreateTaskflowInstanceDraftMutation.Data, CreateTaskflowInstanceDraftMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new one-entry map on each call. The key must equal the $variable name declared in
    // QUERY_DOCUMENT and referenced in Data's field arguments.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["createTaskflowInstanceDraftInput"] = createTaskflowInstanceDraftInput
      return result
    }

    // Delegates serialization of the input's fields to the input type's own marshaller, nested
    // under the same variable key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("createTaskflowInstanceDraftInput", createTaskflowInstanceDraftInput.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The two shorter overloads below fix autoPersistQueries to false and withQueryDocument to true,
   * so they always send the full document. The shortest one also falls back to
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The wrapped data type and the Data type are the same here, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point the parser uses to start decoding the response at the root Data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it) }

  /**
   * The other parse overloads all end here. ByteString input is copied into a Buffer, and
   * overloads without adapters use DEFAULT. Read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Common supertype of the two possible result shapes, letting either variant write itself back.
   */
  interface CreateTaskflowInstanceDraftCreateTaskflowInstanceDraftOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Success variant, selected when the server reports __typename
   * CreateTaskflowInstanceDraftResponse.
   */
  data class AsCreateTaskflowInstanceDraftResponse(
    val __typename: String = "CreateTaskflowInstanceDraftResponse",
    val instanceId: String,
  ) : CreateTaskflowInstanceDraftCreateTaskflowInstanceDraftOutput {
    /**
     * Writes the fields in RESPONSE_FIELDS index order, mirroring the reader below.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], instanceId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("instanceId", "instanceId", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCreateTaskflowInstanceDraftResponse> =
          ResponseFieldMapper {
          invoke(it) }

      operator fun invoke(reader: ResponseReader): AsCreateTaskflowInstanceDraftResponse = reader.run {
        // Both fields are declared non-optional, so a null value from the reader fails here with a
        // NullPointerException instead of producing a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val instanceId = readString(RESPONSE_FIELDS[1])!!
        AsCreateTaskflowInstanceDraftResponse(__typename, instanceId)
      }
    }
  }

  /**
   * Error variant, chosen by __typename CreateTaskflowInstanceDraftError; its message is required,
   * like instanceId above.
   */
  data class AsCreateTaskflowInstanceDraftError(
    val __typename: String = "CreateTaskflowInstanceDraftError",
    val message: String,
  ) : CreateTaskflowInstanceDraftCreateTaskflowInstanceDraftOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCreateTaskflowInstanceDraftError> = ResponseFieldMapper {
          invoke(it) }

      operator fun invoke(reader: ResponseReader): AsCreateTaskflowInstanceDraftError = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val message = readString(RESPONSE_FIELDS[1])!!
        AsCreateTaskflowInstanceDraftError(__typename, message)
      }
    }
  }

  /**
   * Holds the result with at most one variant populated. For example, a payload with __typename
   * "CreateTaskflowInstanceDraftError" and a message fills the error field, and the response field
   * stays null. A __typename matching neither condition leaves both fields null.
   */
  data class CreateTaskflowInstanceDraft(
    val __typename: String = "CreateTaskflowInstanceDraftOutput",
    val asCreateTaskflowInstanceDraftResponse: AsCreateTaskflowInstanceDraftResponse?,
    val asCreateTaskflowInstanceDraftError: AsCreateTaskflowInstanceDraftError?,
  ) {
    /**
     * Writes __typename first, then whichever variant is non-null, keeping the order the reader
     * uses.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCreateTaskflowInstanceDraftResponse?.marshaller())
      writer.writeFragment(asCreateTaskflowInstanceDraftError?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 share the __typename response name and differ only by type condition. That
       * condition decides which fragment reader runs, so the index order must match invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment(
            "__typename",
            "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("CreateTaskflowInstanceDraftResponse")))
        ),
        ResponseField.forFragment(
            "__typename",
            "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("CreateTaskflowInstanceDraftError")))
        )
      )

      fun Mapper(): ResponseFieldMapper<CreateTaskflowInstanceDraft> = ResponseFieldMapper {
          invoke(it) }

      operator fun invoke(reader: ResponseReader): CreateTaskflowInstanceDraft = reader.run {
        // __typename is required; the two fragment reads that follow depend on it to pick a
        // variant.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCreateTaskflowInstanceDraftResponse =
            readFragment<AsCreateTaskflowInstanceDraftResponse>(RESPONSE_FIELDS[1]) { reader ->
          AsCreateTaskflowInstanceDraftResponse.invoke(reader)
        }
        val asCreateTaskflowInstanceDraftError =
            readFragment<AsCreateTaskflowInstanceDraftError>(RESPONSE_FIELDS[2]) { reader ->
          AsCreateTaskflowInstanceDraftError.invoke(reader)
        }
        CreateTaskflowInstanceDraft(__typename, asCreateTaskflowInstanceDraftResponse,
            asCreateTaskflowInstanceDraftError)
      }
    }
  }

  /**
   * Root of the response: the single mutation field, which the schema marks non-null.
   */
  data class Data(
    val createTaskflowInstanceDraft: CreateTaskflowInstanceDraft,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createTaskflowInstanceDraft.marshaller())
    }

    companion object {
      /**
       * The argument points to the variable by name instead of holding a literal value, so it is
       * resolved from valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "createTaskflowInstanceDraft",
            "createTaskflowInstanceDraft",
            mapOf<String, Any?>("createTaskflowInstanceDraftInput" to mapOf<String, Any?>("kind" to
                "Variable", "variableName" to "createTaskflowInstanceDraftInput")),
            false,
            null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-optional, so a null object from the server throws here rather
        // than yielding an empty Data.
        val createTaskflowInstanceDraft = readObject<CreateTaskflowInstanceDraft>(RESPONSE_FIELDS[0]) { reader ->
          CreateTaskflowInstanceDraft.invoke(reader)
        }!!
        Data(createTaskflowInstanceDraft)
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId(). If QUERY_DOCUMENT is edited, keep this matched to it,
     * because the request composer can send this identifier in place of the document.
     */
    const val OPERATION_ID: String =
        "68564f27ea369db4991dca665c26b11bdebe8261a25faaab75bc247d3c7fbd39"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, and trimMargin strips the '|'
     * prefixes. The minifier then compacts whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation CreateTaskflowInstanceDraft(${'$'}createTaskflowInstanceDraftInput: CreateTaskflowInstanceDraftInput!) {
        |  createTaskflowInstanceDraft(createTaskflowInstanceDraftInput: ${'$'}createTaskflowInstanceDraftInput) {
        |    ... on CreateTaskflowInstanceDraftResponse {
        |      instanceId
        |      __typename
        |    }
        |    ... on CreateTaskflowInstanceDraftError {
        |      message
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.trimMargin())

    /**
     * Must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateTaskflowInstanceDraft"
    }
  }
}
