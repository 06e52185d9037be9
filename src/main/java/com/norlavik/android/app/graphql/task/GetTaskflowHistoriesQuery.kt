/*
 * Defines a GraphQL query that fetches taskflow histories for one input object, and the typed
 * model its JSON response is read into. On the request side, the constructor's input is exposed
 * through the private variables object, written by the input's own marshaller, and sent by
 * OperationRequestBodyComposer with the minified QUERY_DOCUMENT. On the response side, every parse
 * overload reaches SimpleOperationResponseParser, which uses responseFieldMapper to build Data,
 * then GetTaskflowHistories, then one of two inline-fragment variants: a response holding History
 * items with Subject items, or an error with a message. Each model class keeps a private
 * RESPONSE_FIELDS array whose indices both its invoke reader and its marshaller use, so field
 * order, readers and writers must be changed together.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetTaskflowHistoriesInput
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged. The single constructor value is the query's only variable.
 */
data class GetTaskflowHistoriesQuery(
  val getTaskflowHistoriesInput: GetTaskflowHistoriesInput
) : Query<GetTaskflowHistoriesQuery.Data, GetTaskflowHistoriesQuery.Data,
    Operation.Variables> {
  /**
   * Shared by both fragment variants so that GetTaskflowHistories can write whichever one is
   * present through the same marshaller call.
   */
  interface GetTaskflowHistoryGetTaskflowHistoriesOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * A subject entry inside a History. Only comment is nullable, matching the optional flag on its
   * ResponseField.
   */
  data class Subject(
    val userId: String,
    val status: TaskflowTaskStatus,
    val comment: String?,
    val taskId: String,
    val __typename: String = "TaskflowHistoriesSubject"
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order. status is written as its rawValue string, so
     * reading the output back goes through safeValueOf again.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Subject.userId)
      writer.writeString(RESPONSE_FIELDS[1], this@Subject.status.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Subject.comment)
      writer.writeString(RESPONSE_FIELDS[3], this@Subject.taskId)
      writer.writeString(RESPONSE_FIELDS[4], this@Subject.__typename)
    }

    companion object {
      /**
       * The fourth forString argument is the optional flag. It is true only for comment, index 2.
       * Indices 0 to 4 are shared with invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null),
        ResponseField.forString("taskId", "taskId", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Subject {
        // The !! makes a missing or null required field throw NullPointerException while the
        // response is being parsed.
        val userId = reader.readString(RESPONSE_FIELDS[0])!!
        // The enum arrives as a plain string and is converted by the enum's companion safeValueOf.
        val status = reader.readString(RESPONSE_FIELDS[1])!!.let {
          TaskflowTaskStatus.Companion.safeValueOf(it)
        }
        val comment = reader.readString(RESPONSE_FIELDS[2])
        val taskId = reader.readString(RESPONSE_FIELDS[3])!!
        val __typename = reader.readString(RESPONSE_FIELDS[4])!!
        return Subject(
            userId = userId,
            status = status,
            comment = comment,
            taskId = taskId,
            __typename = __typename
        )
      }

      /**
       * Adapts invoke to the ResponseFieldMapper interface for callers that take a mapper instead
       * of a reader.
       */
      fun Mapper(): ResponseFieldMapper<Subject> = ResponseFieldMapper { reader -> Subject.invoke(reader) }
    }
  }

  /**
   * timestamp and expiredAt are typed Any because they are read as the INT64 custom scalar, so
   * their runtime type is whatever the configured scalar adapter produces.
   */
  data class History(
    val type: TaskflowTaskType,
    val nodeId: String,
    val nodeName: String,
    val subjects: List<Subject>,
    val timestamp: Any,
    val expiredAt: Any,
    val __typename: String = "TaskflowHistory"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@History.type.rawValue)
      writer.writeString(RESPONSE_FIELDS[1], this@History.nodeId)
      writer.writeString(RESPONSE_FIELDS[2], this@History.nodeName)
      // Each Subject is written as a nested object through its own marshaller. The value?. guard
      // makes a null list write no items.
      writer.writeList(RESPONSE_FIELDS[3], this@History.subjects) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // The cast only succeeds while indices 4 and 5 hold the forCustomType entries, so reordering
      // RESPONSE_FIELDS breaks it at runtime.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@History.timestamp)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@History.expiredAt)
      writer.writeString(RESPONSE_FIELDS[6], this@History.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("nodeId", "nodeId", null, false, null),
        ResponseField.forString("nodeName", "nodeName", null, false, null),
        ResponseField.forList(
              "subjects", "subjects", null, false, null
      ),
        ResponseField.forCustomType(
              "timestamp",
              "timestamp", null, false, CustomType.INT64, null
      ),
        ResponseField.forCustomType(
              "expiredAt",
              "expiredAt", null, false, CustomType.INT64, null
      ),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): History {
        val type = reader.readString(RESPONSE_FIELDS[0])!!.let {
          TaskflowTaskType.Companion.safeValueOf(it)
        }
        val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
        val nodeName = reader.readString(RESPONSE_FIELDS[2])!!
        // readList yields nullable items. The first !! requires the subjects list itself to be
        // present. The map { it!! } throws if any single element is null, turning List<Subject?>
        // into List<Subject>.
        val subjects = reader.readList(
              RESPONSE_FIELDS[3]) { subjectsItemReader ->
            subjectsItemReader.readObject { Subject.invoke(it) } }!!.map { it!! }
        // Decoded through the adapter for CustomType.INT64 taken from the ScalarTypeAdapters
        // passed to parse.
        val timestamp = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
        val expiredAt = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return History(
            type = type,
            nodeId = nodeId,
            nodeName = nodeName,
            subjects = subjects,
            timestamp = timestamp,
            expiredAt = expiredAt,
            __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<History> = ResponseFieldMapper { reader -> History.invoke(reader) }
    }
  }

  /**
   * The variant used when the returned __typename is GetTaskflowHistoriesResponse. histories is
   * nullable because its field is marked optional.
   */
  data class AsGetTaskflowHistoriesResponse(
    val __typename: String = "GetTaskflowHistoriesResponse",
    val histories: List<History>?
  ) : GetTaskflowHistoryGetTaskflowHistoriesOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsGetTaskflowHistoriesResponse.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsGetTaskflowHistoriesResponse.histories) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList(
              "histories", "histories", null, true, null
      )
      )

      operator fun invoke(reader: ResponseReader): AsGetTaskflowHistoriesResponse {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Unlike subjects, a null histories list is kept as null through ?.map rather than
        // rejected, so null and an empty list stay distinguishable. Null elements inside a present
        // list still throw.
        val histories = reader.readList(
              RESPONSE_FIELDS[1]) { historiesItemReader ->
            historiesItemReader.readObject { History.invoke(it) } }?.map { it!! }
        return AsGetTaskflowHistoriesResponse(
            __typename = __typename,
            histories = histories
        )
      }

      fun Mapper(): ResponseFieldMapper<AsGetTaskflowHistoriesResponse> = ResponseFieldMapper { reader -> AsGetTaskflowHistoriesResponse.invoke(reader)
      }
    }
  }

  /**
   * The variant used when the returned __typename is GetTaskflowHistoriesError. Its message is
   * required.
   */
  data class AsGetTaskflowHistoriesError(
    val __typename: String = "GetTaskflowHistoriesError",
    val message: String
  ) : GetTaskflowHistoryGetTaskflowHistoriesOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsGetTaskflowHistoriesError.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsGetTaskflowHistoriesError.message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsGetTaskflowHistoriesError {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val message = reader.readString(RESPONSE_FIELDS[1])!!
        return AsGetTaskflowHistoriesError(
            __typename = __typename,
            message = message
        )
      }

      fun Mapper(): ResponseFieldMapper<AsGetTaskflowHistoriesError> = ResponseFieldMapper { reader -> AsGetTaskflowHistoriesError.invoke(reader) }
    }
  }

  /**
   * Holds the union-like result. Each fragment property is non-null only when its type condition
   * matches __typename. For example, a GetTaskflowHistoriesError typename leaves
   * asGetTaskflowHistoriesResponse null and fills asGetTaskflowHistoriesError, so callers test
   * both properties for null.
   */
  data class GetTaskflowHistories(
    val __typename: String = "GetTaskflowHistoriesOutput",
    val asGetTaskflowHistoriesResponse: AsGetTaskflowHistoriesResponse?,
    val asGetTaskflowHistoriesError: AsGetTaskflowHistoriesError?
  ) {
    /**
     * Fragment fields are written into this same object rather than under a key of their own,
     * mirroring how inline fragments appear in the JSON.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GetTaskflowHistories.__typename)
      writer.writeFragment(this@GetTaskflowHistories.asGetTaskflowHistoriesResponse?.marshaller())
      writer.writeFragment(this@GetTaskflowHistories.asGetTaskflowHistoriesError?.marshaller())
    }

    companion object {
      // The second and third fields are inline fragments selected by the concrete __typename
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowHistoriesResponse"))
      )),
        ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowHistoriesError"))
      ))
      )

      /**
       * Both fragments are attempted in turn. The type conditions at indices 1 and 2 decide which
       * lambda produces an object.
       */
      operator fun invoke(reader: ResponseReader): GetTaskflowHistories {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asGetTaskflowHistoriesResponse = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
          AsGetTaskflowHistoriesResponse.invoke(reader)
        }
        val asGetTaskflowHistoriesError = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
          AsGetTaskflowHistoriesError.invoke(reader)
        }
        return GetTaskflowHistories(
            __typename = __typename,
            asGetTaskflowHistoriesResponse = asGetTaskflowHistoriesResponse,
            asGetTaskflowHistoriesError = asGetTaskflowHistoriesError
        )
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowHistories> = ResponseFieldMapper { reader -> GetTaskflowHistories.invoke(reader) }
    }
  }

  /**
   * Root of the response. The single top-level field is required, so a null getTaskflowHistories
   * makes invoke throw.
   */
  data class Data(
    val getTaskflowHistories: GetTaskflowHistories
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getTaskflowHistories.marshaller())
    }

    companion object {
      /**
       * The argument is a reference to the variable named getTaskflowHistoriesInput rather than a
       * literal value, so it is resolved against this query's variables. The key must match the
       * one set in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("getTaskflowHistories", "getTaskflowHistories",
              mapOf("getTaskflowHistoriesInput" to mapOf("kind" to "Variable",
                  "variableName" to "getTaskflowHistoriesInput")), false, null
      ))

      /**
       * readObject hands the nested object's reader to GetTaskflowHistories.invoke. The trailing
       * !! enforces the non-null field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          getTaskflowHistories = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            GetTaskflowHistories.invoke(reader)
          }!!)

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }
    }
  }
  @Transient
  private val variables: Operation.Variables = object: Operation.Variables() {
    // Builds a new map on each call, with one entry whose key matches the
    // $getTaskflowHistoriesInput variable in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["getTaskflowHistoriesInput"] = this@GetTaskflowHistoriesQuery.getTaskflowHistoriesInput
    }

    override fun marshaller(): InputFieldMarshaller {

      // Captures the enclosing query so the anonymous marshaller can reach its input.
      val query = this@GetTaskflowHistoriesQuery
      return object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The input is written as a nested JSON object by GetTaskflowHistoriesInput's own
          // marshaller, under the variable name used in the document.
          writer.writeObject("getTaskflowHistoriesInput",
        query.getTaskflowHistoriesInput.marshaller())
        }
      }

    }
  }

  override fun wrapData(data: Data?): Data? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * autoPersistQueries and withQueryDocument control whether the id, the full document, or both
   * are placed in the request body built by OperationRequestBodyComposer.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to no persisted-query mode and includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  /**
   * Same as the overload above, but uses ScalarTypeAdapters.DEFAULT, which may lack an adapter
   * suited to the INT64 fields.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every other parse overload ends here. The parser drives responseFieldMapper over the
   * response's data object.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Builds the same mapper as Data.Mapper(). This is the entry point the parser uses to read the
   * root data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

  companion object {
    /**
     * Returned by operationId(). Any server lookup of the query by id relies on this matching
     * QUERY_DOCUMENT, so both must be changed together.
     */
    const val OPERATION_ID: String =
        "b6228931ab381b5a9570cf3b4f9ea553f982c7026940c949b35310c57628b307"

    /**
     * ${'$'} inserts a literal dollar sign inside the Kotlin string template. Every selected field
     * here must line up with the RESPONSE_FIELDS arrays above, including each __typename used for
     * fragment selection.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetTaskflowHistories(${'$'}getTaskflowHistoriesInput: GetTaskflowHistoriesInput!) {\n"
        +"  getTaskflowHistories(getTaskflowHistoriesInput: ${'$'}getTaskflowHistoriesInput) {\n"
        +"    ... on GetTaskflowHistoriesResponse {\n"
        +"      histories {\n"
        +"        type\n"
        +"        nodeId\n"
        +"        nodeName\n"
        +"        subjects {\n"
        +"          userId\n"
        +"          status\n"
        +"          comment\n"
        +"          taskId\n"
        +"          __typename\n"
        +"        }\n"
        +"        timestamp\n"
        +"        expiredAt\n"
        +"        __typename\n"
        +"      }\n"
        +"      __typename\n"
        +"    }\n"
        +"    ... on GetTaskflowHistoriesError {\n"
        +"      message\n"
        +"      __typename\n"
        +"    }\n"
        +"    __typename\n"
        +"  }\n"
        +"}")

    /**
     * Returns the same name that the query document declares after the query keyword.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTaskflowHistories"
    }
  }
}
