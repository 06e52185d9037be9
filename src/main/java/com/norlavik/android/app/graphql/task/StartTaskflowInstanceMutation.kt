/*
 * Starts a taskflow instance on a GraphQL server from a StartTaskflowInstanceV2Input and turns the
 * reply into typed Kotlin objects. The outer class gives the Apollo runtime the query text, name,
 * id and variables. Every parse overload ends in SimpleOperationResponseParser, which reaches
 * Data.invoke through responseFieldMapper. Data reads one StartTaskflowInstanceV2 object, and that
 * object tries three type-conditioned fragments, so a reply fills the one matching its __typename.
 * Each nested type pairs an invoke reader with a marshaller that writes the same RESPONSE_FIELDS
 * in the same order, so parsed data can be written back out.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.StartTaskflowInstanceV2Input
import com.norlavik.android.app.graphql.type.TaskflowTaskInvalidFieldReason
import java.io.IOException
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class its equals and hashCode come only from the constructor property input, so two
 * mutations built from equal inputs compare equal; the variables object declared in the body takes
 * no part in that.
 */
data class StartTaskflowInstanceMutation(
    val input: StartTaskflowInstanceV2Input
) : Mutation<StartTaskflowInstanceMutation.Data, StartTaskflowInstanceMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant from the companion, whatever input holds, so every
   * instance reports the same id.
   */
  override fun operationId(): String
      = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type of this Mutation, so the parsed value is
   * passed through unchanged.
   */
  override fun wrapData(data: StartTaskflowInstanceMutation.Data?): StartTaskflowInstanceMutation.Data? = data

  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a new map on every call, holding the single key "input", the same name as the $input
    // variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes input as a nested object under the variable name and lets the input type's own
    // marshaller write its fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> writer.writeObject("input", input.marshaller())
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is how the parser reaches the typed model: it hands the root reader to Data.invoke, which
   * walks down through the nested invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<StartTaskflowInstanceMutation.Data> =
      ResponseFieldMapper { reader -> Data.invoke(reader) }

  /**
   * All other parse overloads end here. IOException from reading the source propagates to the
   * caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<StartTaskflowInstanceMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<StartTaskflowInstanceMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<StartTaskflowInstanceMutation.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<StartTaskflowInstanceMutation.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads pass autoPersistQueries = false and withQueryDocument = true, so the full
   * query text goes in the body. Only the three-argument overload lets the caller pick other
   * flags.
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

  /**
   * Shared by the three result shapes, so code holding any one of them can get a marshaller
   * without knowing which concrete type it has.
   */
  interface StartTaskflowInstanceV2StartTaskflowInstanceOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * A single field validation issue.
   */
  data class Field(
      val fieldId: String,
      val reasons: List<TaskflowTaskInvalidFieldReason>,
      val __typename: String = "TaskflowTaskInvalidField"
  ) {
    /**
     * Writes in the index order 0, 1, 2 of RESPONSE_FIELDS and turns each reason back into its
     * rawValue string, the same form that invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
      writer.writeString(RESPONSE_FIELDS[0], fieldId)
      writer.writeList(RESPONSE_FIELDS[1], reasons) { value, listItemWriter ->
      value?.forEach { value -> listItemWriter.writeString(value.rawValue) } }
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      /**
       * Marks every entry as non-optional through the false argument. invoke and marshaller both
       * refer to fields by array index, so reordering this array means changing both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("fieldId", "fieldId", null, false, null),
        ResponseField.forList("reasons", "reasons", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Wraps invoke for APIs that expect a ResponseFieldMapper instead of a direct call.
       */
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { reader -> Field.invoke(reader)
          }

      /**
       * Each !! throws a NullPointerException if the reader yields null. For reasons, the list and
       * each element are asserted after safeValueOf maps the raw strings, so a list of two strings
       * becomes two TaskflowTaskInvalidFieldReason values in the same order.
       */
      operator fun invoke(reader: ResponseReader): Field {
        val fieldId = reader.readString(RESPONSE_FIELDS[0])!!
        val reasons: List<TaskflowTaskInvalidFieldReason> =
            reader.readList<TaskflowTaskInvalidFieldReason>(RESPONSE_FIELDS[1]) { reader ->
            TaskflowTaskInvalidFieldReason.safeValueOf(reader.readString()) }!!.map { it!! }
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return Field(
            fieldId = fieldId,
            reasons = reasons,
            __typename = __typename
        )
      }
    }
  }

  /**
   * Validation failed for one or more fields.
   */
  data class AsTaskflowTaskInvalidFieldsError(
      val __typename: String = "TaskflowTaskInvalidFieldsError",
      val message: String,
      val fields: List<Field>
  ) : StartTaskflowInstanceV2StartTaskflowInstanceOutput {
    /**
     * Writes the fields list as nested objects, each one produced by that Field's own marshaller,
     * after __typename and message.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
      writer.writeList(RESPONSE_FIELDS[2], fields) { value, listItemWriter ->
      value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null),
        ResponseField.forList("fields", "fields", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowTaskInvalidFieldsError> =
          ResponseFieldMapper { reader -> AsTaskflowTaskInvalidFieldsError.invoke(reader) }

      /**
       * Reads __typename and message, then the fields list, where each item is read as an object
       * through Field.invoke. The NullPointerException from !! fires if the list or any item comes
       * back null.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowTaskInvalidFieldsError {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val message = reader.readString(RESPONSE_FIELDS[1])!!
        val fields: List<Field> =
            reader.readList<Field>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Field> { reader ->
        Field.invoke(reader) } }!!.map { it!! }
        return AsTaskflowTaskInvalidFieldsError(
            __typename = __typename,
            message = message,
            fields = fields
        )
      }
    }
  }

  /**
   * Taskflow not found.
   */
  data class AsTaskflowNotFoundError(
      val __typename: String = "TaskflowNotFoundError",
      val message: String,
      val taskflowId: String
  ) : StartTaskflowInstanceV2StartTaskflowInstanceOutput {
    /**
     * Mirrors invoke, writing the three strings in RESPONSE_FIELDS order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
      writer.writeString(RESPONSE_FIELDS[2], taskflowId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null),
        ResponseField.forString("taskflowId", "taskflowId", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowNotFoundError> = ResponseFieldMapper { reader ->
          AsTaskflowNotFoundError.invoke(reader) }

      /**
       * All three strings are required. A reply that lacks one of them throws at its !! before any
       * object is built.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNotFoundError {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val message = reader.readString(RESPONSE_FIELDS[1])!!
        val taskflowId = reader.readString(RESPONSE_FIELDS[2])!!
        return AsTaskflowNotFoundError(
            __typename = __typename,
            message = message,
            taskflowId = taskflowId
        )
      }
    }
  }

  /**
   * Taskflow instance started successfully.
   */
  data class AsStartTaskflowInstanceResponse(
      val __typename: String = "StartTaskflowInstanceResponse",
      val taskflowInstanceId: String
  ) : StartTaskflowInstanceV2StartTaskflowInstanceOutput {
    /**
     * Writes only __typename and taskflowInstanceId, the two fields this fragment requests in
     * QUERY_DOCUMENT.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], taskflowInstanceId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("taskflowInstanceId", "taskflowInstanceId", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsStartTaskflowInstanceResponse> =
          ResponseFieldMapper { reader -> AsStartTaskflowInstanceResponse.invoke(reader) }

      /**
       * A null taskflowInstanceId fails at !!, so a successfully built response always carries an
       * id string.
       */
      operator fun invoke(reader: ResponseReader): AsStartTaskflowInstanceResponse {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val taskflowInstanceId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsStartTaskflowInstanceResponse(
            __typename = __typename,
            taskflowInstanceId = taskflowInstanceId
        )
      }
    }
  }

  /**
   * Holds the mutation's result as one nullable property per concrete type it can take. Which one
   * is non-null depends on __typename, not on constructor order.
   */
  data class StartTaskflowInstanceV2(
      val __typename: String = "StartTaskflowInstanceOutput",
      /**
       * Validation failed for one or more fields.
       */
      val asTaskflowTaskInvalidFieldsError: AsTaskflowTaskInvalidFieldsError?,
      /**
       * Taskflow not found.
       */
      val asTaskflowNotFoundError: AsTaskflowNotFoundError?,
      /**
       * Taskflow instance started successfully.
       */
      val asStartTaskflowInstanceResponse: AsStartTaskflowInstanceResponse?
  ) {
    /**
     * Writes __typename first, then the three fragments in the same order as RESPONSE_FIELDS
     * entries 1 to 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A fragment that was not returned is written as null
      asTaskflowTaskInvalidFieldsError?.marshaller().let { writer.writeFragment(it) }
      asTaskflowNotFoundError?.marshaller().let { writer.writeFragment(it) }
      asStartTaskflowInstanceResponse?.marshaller().let { writer.writeFragment(it) }
    }

    companion object {
      /**
       * The three fragment entries share the response name "__typename" and differ only in their
       * type condition, which the reader checks against the returned __typename to decide whether
       * to run a fragment's lambda.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("TaskflowTaskInvalidFieldsError")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("TaskflowNotFoundError")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("StartTaskflowInstanceResponse"))))
      )

      fun Mapper(): ResponseFieldMapper<StartTaskflowInstanceV2> =
          ResponseFieldMapper { reader -> StartTaskflowInstanceV2.invoke(reader) }

      /**
       * For example, if the server returns __typename "TaskflowNotFoundError", only the condition
       * at RESPONSE_FIELDS[2] matches. The result has asTaskflowNotFoundError set and the other
       * two left null.
       */
      operator fun invoke(reader: ResponseReader): StartTaskflowInstanceV2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asTaskflowTaskInvalidFieldsError: AsTaskflowTaskInvalidFieldsError? =
            reader.readFragment(RESPONSE_FIELDS[1]) {
                reader -> AsTaskflowTaskInvalidFieldsError.invoke(reader)
        }
        val asTaskflowNotFoundError: AsTaskflowNotFoundError? =
            reader.readFragment(RESPONSE_FIELDS[2]) {
                reader -> AsTaskflowNotFoundError.invoke(reader)
        }
        val asStartTaskflowInstanceResponse: AsStartTaskflowInstanceResponse? =
            reader.readFragment(RESPONSE_FIELDS[3]) {
                reader -> AsStartTaskflowInstanceResponse.invoke(reader)
        }
        return StartTaskflowInstanceV2(
            __typename = __typename,
            asTaskflowTaskInvalidFieldsError = asTaskflowTaskInvalidFieldsError,
            asTaskflowNotFoundError = asTaskflowNotFoundError,
            asStartTaskflowInstanceResponse = asStartTaskflowInstanceResponse
        )
      }
    }
  }

  /**
   * Root of the response model, with the single required field startTaskflowInstanceV2 that the
   * mutation selects.
   */
  data class Data(
      val startTaskflowInstanceV2: StartTaskflowInstanceV2
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeObject(RESPONSE_FIELDS[0], startTaskflowInstanceV2.marshaller())
    }

    companion object {
      /**
       * The arguments map records that the field's startTaskflowInstanceV2Input argument is the
       * variable named "input", which the runtime resolves against the values from variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("startTaskflowInstanceV2", "startTaskflowInstanceV2", mapOf<String,
            Any>("startTaskflowInstanceV2Input" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "input")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data.invoke(reader) }

      /**
       * Throws a NullPointerException if the server returns no startTaskflowInstanceV2 object, so
       * every Data built here holds a non-null result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val startTaskflowInstanceV2 = reader.readObject<StartTaskflowInstanceV2>(
            RESPONSE_FIELDS[0]) { reader -> StartTaskflowInstanceV2.invoke(reader) }!!
        return Data(
            startTaskflowInstanceV2 = startTaskflowInstanceV2
        )
      }
    }
  }

  companion object {
    /**
     * The fixed identifier that operationId() returns for this operation.
     */
    const val OPERATION_ID: String =
        "133b8adcdc67d1345f813143b0f323d52819660269f096f97990a1bf16a36844"

    /**
     * trimMargin removes the leading "|" margins, ${'$'} puts a literal dollar sign into the raw
     * string, and minify compacts the whitespace. Every selection asks for __typename, which the
     * fragment type conditions and the invoke readers depend on.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation startTaskflowInstanceMutation(${'$'}input: StartTaskflowInstanceV2Input!) {
          |  startTaskflowInstanceV2(startTaskflowInstanceV2Input: ${'$'}input) {
          |    ... on TaskflowTaskInvalidFieldsError {
          |      message
          |      fields {
          |        fieldId
          |        reasons
          |        __typename
          |      }
          |      __typename
          |    }
          |    ... on TaskflowNotFoundError {
          |      message
          |      taskflowId
          |      __typename
          |    }
          |    ... on StartTaskflowInstanceResponse {
          |      taskflowInstanceId
          |      __typename
          |    }
          |    __typename
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "startTaskflowInstanceMutation"
    }
  }
}
