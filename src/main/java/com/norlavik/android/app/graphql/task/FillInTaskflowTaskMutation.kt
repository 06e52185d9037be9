/*
 * Sends a GraphQL mutation with one FillInTaskflowTaskInput bound to the variable "input", and
 * turns the reply into a tree of data classes. OperationRequestBodyComposer builds request bodies
 * from this operation, using the query document, operation id and name held in the companion
 * object. Responses go through SimpleOperationResponseParser, which calls responseFieldMapper to
 * build Data. Data holds one FillInTaskflowTask, whose __typename decides which of two nullable
 * branches is filled: a success carrying taskflowTaskId, or an error listing invalid fields with
 * their reasons. In each class, the marshaller writes fields and invoke reads them by index into
 * the same RESPONSE_FIELDS array, so the array order must stay in step with both.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.FillInTaskflowTaskInput
import com.norlavik.android.app.graphql.type.TaskflowTaskInvalidFieldReason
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
 * Equality and hashing come from input alone, so two mutations built from equal inputs compare
 * equal. Data serves as both the raw and the wrapped result type, which is why wrapData returns
 * its argument unchanged.
 */
data class FillInTaskflowTaskMutation(
  val input: FillInTaskflowTaskInput
) : Mutation<FillInTaskflowTaskMutation.Data, FillInTaskflowTaskMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "input" key matches the $input variable declared in QUERY_DOCUMENT and the variableName
    // given in Data's field arguments.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }
    // Input is written as a nested object through its own marshaller, so FillInTaskflowTaskInput
    // decides the wire shape of the variable.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer -> 
        writer.writeObject("input", input.marshaller())
      }
    }
  }

  /**
   * Both short overloads pass autoPersistQuery as false and withQueryDocument as true, so the body
   * carries the full minified query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Every other parse overload ends up here. A ByteString is first wrapped in an okio Buffer, and
   * a missing adapter set falls back to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Only this overload lets the caller turn on persisted-query mode or leave out the document
   * text.
   */
  override fun composeRequestBody(
    autoPersistQuery: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
   ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a new mapper that builds Data from the reader positioned at the response
   * root.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Both branch classes implement this, so whichever branch is present can be written back through
   * its marshaller.
   */
  interface FillInTaskflowTaskFillInTaskflowTaskOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Describes one rejected input field: its id plus the reasons it was rejected.
   */
  data class Field(
    val fieldId: String,
    val reasons: List<TaskflowTaskInvalidFieldReason>,
    val __typename: String = "TaskflowTaskInvalidField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], fieldId)
      // Each reason is written as its rawValue string, and a null list writes no items.
      writer.writeList(RESPONSE_FIELDS[1], reasons) { `value`, listItemWriter ->
        if (`value` != null) {
          for (_item in `value`) {
            listItemWriter.writeString(_item.rawValue)
          }
        }
      }
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("fieldId", "fieldId", null, false, null),
        ResponseField.forList("reasons", "reasons", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Every field is read with !!, so a missing fieldId, reasons or __typename throws
       * NullPointerException rather than producing a partial Field.
       */
      operator fun invoke(responseReader: ResponseReader): Field = with(responseReader) {
        val fieldId = readString(RESPONSE_FIELDS[0])!!
        // Each reason string passes through safeValueOf. The it!! map then throws on any null list
        // item.
        val reasons = readList(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readString().let { TaskflowTaskInvalidFieldReason.safeValueOf(it) } }!!.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Field(
          fieldId = fieldId,
          reasons = reasons,
          __typename = __typename
        )
      }

      /**
       * Mapper wraps invoke for callers that need a ResponseFieldMapper object rather than a
       * function.
       */
      fun Mapper(): ResponseFieldMapper<Field> = object : ResponseFieldMapper<Field> {
        override fun map(responseReader: ResponseReader): Field = invoke(responseReader)
      }
    }
  }

  /**
   * Success branch, read when __typename is FillInTaskflowTaskResponse. Both of its fields are
   * required, and a null value fails the read.
   */
  data class AsFillInTaskflowTaskResponse(
    val __typename: String = "FillInTaskflowTaskResponse",
    val taskflowTaskId: String
  ) : FillInTaskflowTaskFillInTaskflowTaskOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], taskflowTaskId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("taskflowTaskId", "taskflowTaskId", null, false, null)
      )

      operator fun invoke(responseReader: ResponseReader): AsFillInTaskflowTaskResponse =
          with(responseReader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val taskflowTaskId = readString(RESPONSE_FIELDS[1])!!
        AsFillInTaskflowTaskResponse(
          __typename = __typename,
          taskflowTaskId = taskflowTaskId
        )
      }

      fun Mapper(): ResponseFieldMapper<AsFillInTaskflowTaskResponse> = object :
          ResponseFieldMapper<AsFillInTaskflowTaskResponse> {
        override fun map(responseReader: ResponseReader): AsFillInTaskflowTaskResponse =
            invoke(responseReader)
      }
    }
  }

  /**
   * Error branch, read when __typename is TaskflowTaskInvalidFieldsError. It carries a message and
   * the list of invalid fields.
   */
  data class AsTaskflowTaskInvalidFieldsError(
    val __typename: String = "TaskflowTaskInvalidFieldsError",
    val message: String,
    val fields: List<Field>
  ) : FillInTaskflowTaskFillInTaskflowTaskOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer -> 
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
      // Each Field is written as a nested object using its own marshaller.
      writer.writeList(RESPONSE_FIELDS[2], fields) { `value`, listItemWriter ->
        if (`value` != null) {
          for (_item in `value`) {
            listItemWriter.writeObject(_item.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null),
        ResponseField.forList("fields", "fields", null, false, null)
      )

      operator fun invoke(responseReader: ResponseReader): AsTaskflowTaskInvalidFieldsError =
          with(responseReader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val message = readString(RESPONSE_FIELDS[1])!!
        // Each list item is read as an object and built by Field.invoke. A null list or a null
        // item throws through the !! checks.
        val fields = readList(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject { reader ->
            Field.invoke(reader)
        } }!!.map { it!! }
        AsTaskflowTaskInvalidFieldsError(
          __typename = __typename,
          message = message,
          fields = fields
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowTaskInvalidFieldsError> = object :
          ResponseFieldMapper<AsTaskflowTaskInvalidFieldsError> {
        override fun map(responseReader: ResponseReader): AsTaskflowTaskInvalidFieldsError =
            invoke(responseReader)
      }
    }
  }

  /**
   * The two type conditions name different types, so a response's __typename can satisfy at most
   * one of them. For example, "TaskflowTaskInvalidFieldsError" satisfies only the error condition,
   * leaving asFillInTaskflowTaskResponse null.
   */
  data class FillInTaskflowTask(
    val __typename: String = "FillInTaskflowTaskOutput",
    val asFillInTaskflowTaskResponse: AsFillInTaskflowTaskResponse?,
    val asTaskflowTaskInvalidFieldsError: AsTaskflowTaskInvalidFieldsError?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The absent branch passes null to writeFragment, while __typename is always written first.
      writer.writeFragment(asFillInTaskflowTaskResponse?.marshaller())
      writer.writeFragment(asTaskflowTaskInvalidFieldsError?.marshaller())
    }

    companion object {
      // The two fragment fields are read only when __typename matches their type condition.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("FillInTaskflowTaskResponse"))
        )),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowTaskInvalidFieldsError"))
        ))
      )

      /**
       * __typename is read before the fragments because each fragment's type condition is checked
       * against it. A typename that matches neither condition leaves both properties null without
       * raising an error.
       */
      operator fun invoke(responseReader: ResponseReader): FillInTaskflowTask = with(responseReader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asFillInTaskflowTaskResponse = readFragment(RESPONSE_FIELDS[1]) { reader ->
            AsFillInTaskflowTaskResponse.invoke(reader)
        }
        val asTaskflowTaskInvalidFieldsError = readFragment(RESPONSE_FIELDS[2]) {
            reader ->
            AsTaskflowTaskInvalidFieldsError.invoke(reader)
        }
        FillInTaskflowTask(
          __typename = __typename,
          asFillInTaskflowTaskResponse = asFillInTaskflowTaskResponse,
          asTaskflowTaskInvalidFieldsError = asTaskflowTaskInvalidFieldsError
        )
      }

      fun Mapper(): ResponseFieldMapper<FillInTaskflowTask> = object : ResponseFieldMapper<FillInTaskflowTask> {
        override fun map(responseReader: ResponseReader): FillInTaskflowTask = invoke(responseReader)
      }
    }
  }

  /**
   * Root of the parsed result, which holds exactly one required mutation payload.
   */
  data class Data(
    val fillInTaskflowTask: FillInTaskflowTask
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], fillInTaskflowTask.marshaller())
    }

    companion object {
      /**
       * The argument map binds the schema argument fillInTaskflowTaskInput to the operation
       * variable named input, whose value comes from valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("fillInTaskflowTask", "fillInTaskflowTask",
            mapOf<String, Any>(
            "fillInTaskflowTaskInput" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "input"
            )
          ), false, null)
      )

      operator fun invoke(responseReader: ResponseReader): Data = with(responseReader) {
        // The !! makes a null fillInTaskflowTask payload fail parsing with NullPointerException.
        val fillInTaskflowTask = readObject(RESPONSE_FIELDS[0]) { reader ->
            FillInTaskflowTask.invoke(reader)
        }!!
        Data(
          fillInTaskflowTask = fillInTaskflowTask
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used by the request body composer as this operation's id.
     */
    const val OPERATION_ID: String = "df3ba97898f3017292e13a08615c3c6fd210aec0c2c037ac56c3790aa8d19c02"

    /**
     * The document is minified once, when the companion is initialised. Its selections and
     * __typename fields must line up with the RESPONSE_FIELDS arrays, because the readers look
     * fields up by those names.
     */
    val QUERY_DOCUMENT: String 
        = QueryDocumentMinifier.minify("mutation fillInTaskflowTaskMutation(\$input: FillInTaskflowTaskInput!) {\n  fillInTaskflowTask(fillInTaskflowTaskInput: \$input) {\n    ... on FillInTaskflowTaskResponse {\n      taskflowTaskId\n      __typename\n    }\n    ... on TaskflowTaskInvalidFieldsError {\n      message\n      fields {\n        fieldId\n        reasons\n        __typename\n      }\n      __typename\n    }\n    __typename\n  }\n}")

    /**
     * name() returns this object, and its value repeats the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "fillInTaskflowTaskMutation"
    }
  }
}
