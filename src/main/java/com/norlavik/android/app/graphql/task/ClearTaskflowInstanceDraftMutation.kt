/*
 * Defines one GraphQL mutation for the Apollo client that sends a ClearTaskflowInstanceDraftInput
 * as the variable input and reads back a success flag. Sending starts at variables(), whose
 * marshaller writes the input object, and continues into composeRequestBody, which pairs it with
 * the minified QUERY_DOCUMENT. Receiving runs the other way: parse hands the body to
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, then
 * ClearTaskflowInstanceDraft.invoke, and only for a matching __typename
 * AsClearTaskflowInstanceDraftResponse.invoke. The marshaller methods write the same fields back
 * out in the same RESPONSE_FIELDS order. The only state is the input, fixed at construction.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ClearTaskflowInstanceDraftInput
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
 * Clears draft cells of task flow instances. Missing from the first commit; written from its only
 * caller, TaskflowRepository2.clearTaskflowDraft (data.clearTaskflowInstanceDraft
 * .asClearTaskflowInstanceDraftResponse.success), in the shape of the other task mutations.
 */
data class ClearTaskflowInstanceDraftMutation(
  val input: ClearTaskflowInstanceDraftInput
) : Mutation<ClearTaskflowInstanceDraftMutation.Data, ClearTaskflowInstanceDraftMutation.Data, Operation.Variables> {
  /**
   * The id is the same text as the operation name, not a digest of the document.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data and the wrapped type are the same class here, so the data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the one Variables object built with this instance, so every call sees the same input.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Root entry point for parsing: the parser gives it a reader on the data object and Data.invoke
   * does the rest.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The reader positions on the response body and builds Data through responseFieldMapper; an
   * unreadable stream surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload does all the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so only the built-in scalar mappings apply.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixed flags: no automatic query persistence, and the full query document is included in the
   * body.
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
    // The key must stay "input" to match $input in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("input", this@ClearTaskflowInstanceDraftMutation.input)
    }

    // Writes the input as a nested object using the input type's own marshaller under the same
    // "input" key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@ClearTaskflowInstanceDraftMutation.input.marshaller())
    }
  }

  data class AsClearTaskflowInstanceDraftResponse(
    val __typename: String = "ClearTaskflowInstanceDraftResponse",
    val success: Boolean
  ) {
    /**
     * Indices follow RESPONSE_FIELDS: 0 is __typename, 1 is success; reordering the array changes
     * what each write means.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
    }

    companion object {
      /**
       * The fourth argument false marks both fields as non-optional, which is why invoke asserts
       * them with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, false, null))

      /**
       * Reads in array order; a missing __typename or success makes !! throw NullPointerException
       * instead of yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsClearTaskflowInstanceDraftResponse =
          AsClearTaskflowInstanceDraftResponse(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              success = reader.readBoolean(RESPONSE_FIELDS[1])!!)
    }
  }

  data class ClearTaskflowInstanceDraft(
    val __typename: String = "ClearTaskflowInstanceDraftOutput",
    val asClearTaskflowInstanceDraftResponse: AsClearTaskflowInstanceDraftResponse?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When the fragment branch is absent, a null marshaller is passed and no fragment fields are
      // written.
      writer.writeFragment(asClearTaskflowInstanceDraftResponse?.marshaller())
    }

    companion object {
      /**
       * The second entry is a fragment entry keyed on __typename with a type condition; for
       * example, __typename "ClearTaskflowInstanceDraftResponse" fills
       * asClearTaskflowInstanceDraftResponse, while any other value leaves it null, so callers
       * reading success must handle that null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("ClearTaskflowInstanceDraftResponse")))))

      operator fun invoke(reader: ResponseReader): ClearTaskflowInstanceDraft = ClearTaskflowInstanceDraft(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asClearTaskflowInstanceDraftResponse = reader.readFragment(RESPONSE_FIELDS[1]) {
            AsClearTaskflowInstanceDraftResponse(it)
          })
    }
  }

  /**
   * The field is declared optional (true in forObject), so a null clearTaskflowInstanceDraft in
   * the response yields Data with a null property.
   */
  data class Data(
    val clearTaskflowInstanceDraft: ClearTaskflowInstanceDraft?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], clearTaskflowInstanceDraft?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's input argument to the operation variable input,
       * matching the call in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("clearTaskflowInstanceDraft", "clearTaskflowInstanceDraft", mapOf(
              "input" to mapOf("kind" to "Variable", "variableName" to "input")), true, null))

      operator fun invoke(reader: ResponseReader): Data = Data(
          clearTaskflowInstanceDraft = reader.readObject(RESPONSE_FIELDS[0]) {
            ClearTaskflowInstanceDraft(it)
          })
    }
  }

  companion object {
    const val OPERATION_ID: String = "clearTaskflowInstanceDraftMutation"

    /**
     * Both levels request __typename because both readers assert it non-null; minify only compacts
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation clearTaskflowInstanceDraftMutation(\$input: ClearTaskflowInstanceDraftInput!) {\n" +
        "  clearTaskflowInstanceDraft(input: \$input) {\n" +
        "    ... on ClearTaskflowInstanceDraftResponse {\n" +
        "      success\n" +
        "      __typename\n" +
        "    }\n" +
        "    __typename\n" +
        "  }\n" +
        "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "clearTaskflowInstanceDraftMutation"
    }
  }
}
