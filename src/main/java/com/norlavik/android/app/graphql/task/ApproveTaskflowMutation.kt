/*
 * Sends one approveTaskflowTask GraphQL mutation and turns the reply into typed Kotlin objects. On
 * the way out, every composeRequestBody overload ends in OperationRequestBodyComposer, and
 * variables() supplies the single "input" variable. On the way back, every parse overload ends in
 * SimpleOperationResponseParser. That parser builds Data through responseFieldMapper, then
 * ApproveTaskflowTask, which reads __typename and then one fragment per union member:
 * AsApproveTaskflowTaskResponse for success, or AsTaskflowTaskInvalidFieldsError with its Field
 * list. Each nested type keeps a RESPONSE_FIELDS array, and both its reader and its marshaller
 * pick entries by index, so the order of that array is part of the contract.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ApproveTaskflowTaskInput
import com.norlavik.android.app.graphql.type.TaskflowTaskInvalidFieldReason
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

/**
 * As a data class with input as its only constructor property, equals, hashCode and copy depend on
 * input alone; operationVariables is not part of them.
 */
data class ApproveTaskflowMutation(
  val input: ApproveTaskflowTaskInput
) : Mutation<ApproveTaskflowMutation.Data, ApproveTaskflowMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so Java serialization skips this field; it is the object returned by
   * variables().
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // Writes the input as a nested object under the key "input", which matches the $input variable
    // declared in QUERY_DOCUMENT; input's own marshaller writes its fields.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            writer.writeObject("input", input.marshaller())
          }
        }

    // Gives the same variable as a raw value keyed "input", next to the marshalled form above.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
        "input" to input)
  }

  /**
   * Leaves automatic persistence off and sends the full query text, so the server gets
   * QUERY_DOCUMENT itself.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All other parse overloads end here; the library parser reads the JSON and uses
   * responseFieldMapper to build Data.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data>  = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Entry point for turning the response's data object into Data via Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data.invoke(reader)
  }

  /**
   * Both the raw and wrapped data types are Data, so wrapping returns the argument unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  /**
   * Chain: composeRequestBody() → composeRequestBody(DEFAULT) → composeRequestBody(false, true,
   * DEFAULT) → OperationRequestBodyComposer.compose.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer, which is a BufferedSource, and reuses the
   * source-based overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument overload, using the default scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Delegates to the ByteString overload with the default scalar adapters, which in turn goes
   * through a Buffer.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Shared type for the two union members; each member serializes itself through this marshaller.
   * ApproveTaskflowTask holds one nullable field per member rather than a value of this type.
   */
  interface ApproveTaskflowTaskApproveTaskflowTaskOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Success branch of the union; it carries only the id of the approved task.
   */
  data class AsApproveTaskflowTaskResponse(
    val __typename: String = "ApproveTaskflowTaskResponse",
    val taskflowTaskId: String
  ) : ApproveTaskflowTaskApproveTaskflowTaskOutput {
    /**
     * Writes the fields in RESPONSE_FIELDS order: __typename at index 0, taskflowTaskId at index
     * 1.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], taskflowTaskId)
        }

    companion object {
      /**
       * Both fields are non-optional, and invoke enforces this with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forString(
          responseName = "taskflowTaskId",
          fieldName = "taskflowTaskId",
          arguments = null,
          optional = false,
          conditions = null
      )
      )

      /**
       * Gives the same result as calling invoke directly, wrapped as a library mapper object.
       */
      fun Mapper(): ResponseFieldMapper<AsApproveTaskflowTaskResponse> = object : ResponseFieldMapper<AsApproveTaskflowTaskResponse> {
        override fun map(reader: ResponseReader): AsApproveTaskflowTaskResponse = AsApproveTaskflowTaskResponse.invoke(reader)
      }

      /**
       * If either string is absent or null in the response, the !! throws NullPointerException
       * instead of producing a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsApproveTaskflowTaskResponse = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val taskflowTaskId = readString(RESPONSE_FIELDS[1])!!
        AsApproveTaskflowTaskResponse(
            __typename = __typename,
            taskflowTaskId = taskflowTaskId
        )
      }
    }
  }

  /**
   * One invalid input field reported by the server: the field's id and the reasons it was
   * rejected.
   */
  data class Field(
    val fieldId: String,
    val reasons: List<TaskflowTaskInvalidFieldReason>,
    val __typename: String = "TaskflowTaskInvalidField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], fieldId)
          // Reasons go out as a list of strings through WriteReasonList, one rawValue per enum
          // value.
          it.writeList(RESPONSE_FIELDS[1], reasons, WriteReasonList::write)
          it.writeString(RESPONSE_FIELDS[2], __typename)
        }

    companion object {
      /**
       * Unlike the other types, __typename comes last here (index 2), so the indexes used in
       * marshaller and invoke must follow this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "fieldId",
          fieldName = "fieldId",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forList(
          responseName = "reasons",
          fieldName = "reasons",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      )
      )

      fun Mapper(): ResponseFieldMapper<Field> = object : ResponseFieldMapper<Field> {
        override fun map(reader: ResponseReader): Field = Field.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val fieldId = readString(RESPONSE_FIELDS[0])!!
        // A missing reasons list, or any item that ReadReason turns into null, throws
        // NullPointerException; the trailing map only narrows the element type to non-null.
        val reasons = readList(RESPONSE_FIELDS[1]) { ReadReason(it)!! }!!.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Field(
            fieldId = fieldId,
            reasons = reasons,
            __typename = __typename
        )
      }
    }
  }

  /**
   * Error branch of the union: a message plus the list of fields that failed validation.
   */
  data class AsTaskflowTaskInvalidFieldsError(
    val __typename: String = "TaskflowTaskInvalidFieldsError",
    val message: String,
    val fields: List<Field>
  ) : ApproveTaskflowTaskApproveTaskflowTaskOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeString(RESPONSE_FIELDS[1], message)
          // Each Field is written as a nested object by its own marshaller, through
          // WriteFieldList.
          it.writeList(RESPONSE_FIELDS[2], fields, WriteFieldList::write)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forString(
          responseName = "message",
          fieldName = "message",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forList(
          responseName = "fields",
          fieldName = "fields",
          arguments = null,
          optional = false,
          conditions = null
      )
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowTaskInvalidFieldsError> = object : ResponseFieldMapper<AsTaskflowTaskInvalidFieldsError> {
        override fun map(reader: ResponseReader): AsTaskflowTaskInvalidFieldsError = AsTaskflowTaskInvalidFieldsError.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): AsTaskflowTaskInvalidFieldsError =
          reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val message = readString(RESPONSE_FIELDS[1])!!
        // ReadFieldList reads each element as an object via ReadField; a missing list or a null
        // element throws NullPointerException.
        val fields = readList(RESPONSE_FIELDS[2], ReadFieldList)!!.map { it!! }
        AsTaskflowTaskInvalidFieldsError(
            __typename = __typename,
            message = message,
            fields = fields
        )
      }
    }
  }

  /**
   * Wraps the union result; callers tell the outcome apart by checking which of the two branch
   * fields is non-null.
   */
  data class ApproveTaskflowTask(
    val __typename: String = "ApproveTaskflowTaskOutput",
    val asApproveTaskflowTaskResponse: AsApproveTaskflowTaskResponse?,
    val asTaskflowTaskInvalidFieldsError: AsTaskflowTaskInvalidFieldsError?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeString(RESPONSE_FIELDS[0], __typename)
          it.writeFragment(asApproveTaskflowTaskResponse?.marshaller())
          it.writeFragment(asTaskflowTaskInvalidFieldsError?.marshaller())
        }

    companion object {
      /**
       * Indexes 1 and 2 are fragments that share the responseName __typename and differ only in
       * their type condition; invoke uses index 1 for the success branch and index 2 for the error
       * branch.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
      ),
          ResponseField.forFragment(
          responseName = "__typename",
          fieldName = "__typename",
          conditions = listOf(
              ResponseField.Condition.typeCondition(arrayOf("ApproveTaskflowTaskResponse")))
      ),
          ResponseField.forFragment(
          responseName = "__typename",
          fieldName = "__typename",
          conditions = listOf(
              ResponseField.Condition.typeCondition(arrayOf("TaskflowTaskInvalidFieldsError")))
      )
      )

      fun Mapper(): ResponseFieldMapper<ApproveTaskflowTask> = object : ResponseFieldMapper<ApproveTaskflowTask> {
        override fun map(reader: ResponseReader): ApproveTaskflowTask = ApproveTaskflowTask.invoke(reader)
      }

      /**
       * Example: for {"__typename":"ApproveTaskflowTaskResponse","taskflowTaskId":"t1"}, the first
       * fragment's condition matches and yields AsApproveTaskflowTaskResponse with id "t1", and
       * the error fragment stays null.
       */
      operator fun invoke(reader: ResponseReader): ApproveTaskflowTask = reader.run {
        // The union's __typename is read first and is required; the fragment readers below match
        // against it.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asApproveTaskflowTaskResponse = readFragment(RESPONSE_FIELDS[1],
            ReadAsApproveTaskflowTaskResponse)
        val asTaskflowTaskInvalidFieldsError = readFragment(RESPONSE_FIELDS[2],
            ReadAsTaskflowTaskInvalidFieldsError)
        ApproveTaskflowTask(
            __typename = __typename,
            asApproveTaskflowTaskResponse = asApproveTaskflowTaskResponse,
            asTaskflowTaskInvalidFieldsError = asTaskflowTaskInvalidFieldsError
        )
      }
    }
  }

  /**
   * Root of the response data; its only field is the mutation's result.
   */
  data class Data(
    val approveTaskflowTask:
        ApproveTaskflowTask
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          it.writeObject(RESPONSE_FIELDS[0], approveTaskflowTask.marshaller())
        }

    companion object {
      /**
       * The field argument approveTaskflowTaskInput points to the operation variable "input"
       * rather than a literal value, so it resolves to what operationVariables supplies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
          responseName = "approveTaskflowTask",
          fieldName = "approveTaskflowTask",
          arguments = mapOf(
              "approveTaskflowTaskInput" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "input"
              )
          ),
          optional = false,
          conditions = null
      )
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null approveTaskflowTask throws NullPointerException, so Data always holds a result.
        val approveTaskflowTask = readObject(RESPONSE_FIELDS[0],
            ReadApproveTaskflowTask)!!
        Data(
            approveTaskflowTask = approveTaskflowTask
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and available to the request body composer next to the query text.
     */
    const val OPERATION_ID: String =
        "c71e62b97f5c2a5a06f33426fd3f0baa989dd554fd1aadec2b75d066203c7c44"

    /**
     * Minified once when the companion object is initialized. Each selection asks for __typename,
     * and every reader above needs that field, because all __typename entries are non-optional and
     * read with !!.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation approveTaskflowMutation(\$input: ApproveTaskflowTaskInput!) {\n" +
        "  approveTaskflowTask(approveTaskflowTaskInput: \$input) {\n" +
        "    ... on ApproveTaskflowTaskResponse {\n" +
        "      taskflowTaskId\n" +
        "      __typename\n" +
        "    }\n" +
        "    ... on TaskflowTaskInvalidFieldsError {\n" +
        "      message\n" +
        "      fields {\n" +
        "        fieldId\n" +
        "        reasons\n" +
        "        __typename\n" +
        "      }\n" +
        "      __typename\n" +
        "    }\n" +
        "    __typename\n" +
        "  }\n" +
        "}")

    /**
     * Matches the operation name written in QUERY_DOCUMENT; name() returns this object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "approveTaskflowMutation"
    }
  }
}
