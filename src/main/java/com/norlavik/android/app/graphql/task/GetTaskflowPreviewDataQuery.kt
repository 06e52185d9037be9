/*
 * Defines a GraphQL query that fetches preview data for taskflow instances and turns the JSON
 * answer into a tree of immutable Kotlin data classes. A caller builds the query from a
 * GetTaskflowPreviewDataInput. The variables object writes that input under the name input, and
 * composeRequestBody puts it into the request body together with the minified document. On the way
 * back, parse hands the bytes to SimpleOperationResponseParser, which uses responseFieldMapper;
 * each companion invoke reads its own fields in RESPONSE_FIELDS order and builds its children,
 * from Data down through the error or response variant, Instance, Node and Assignee. Each
 * marshaller walks the same fields in the same order to write the tree back out.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.GetTaskflowPreviewDataInput
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import java.io.IOException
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * 请求实例预览数据
 */
data class GetTaskflowPreviewDataQuery(val input: GetTaskflowPreviewDataInput) : Query<GetTaskflowPreviewDataQuery.Data, GetTaskflowPreviewDataQuery.Data, Operation.Variables> {
  /**
   * Returns the companion constant, so every instance reports the same identifier whatever its
   * input holds.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the already minified text held by the companion, so no minifying is repeated per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type in the Query type parameters, so the parsed value
   * passes through unchanged, null included.
   */
  override fun wrapData(data: GetTaskflowPreviewDataQuery.Data?): GetTaskflowPreviewDataQuery.Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes both flags through to the composer unchanged. The shorter overloads below fix them to
   * false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * This mapper is the root of parsing: Data.invoke reads getTaskflowPreviewData, and that in turn
   * reads the variant fragments and the nested lists.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Transient
  private val variables = object : Operation.Variables() {
    // The single key must equal the $input variable declared in QUERY_DOCUMENT and referenced in
    // Data's field arguments.
    override fun valueMap(): Map<String, Any?> = buildMap {
        put("input", input)
      }

    // Delegates the body of the input object to the input type's own marshaller. this@ reaches the
    // outer query's property from inside the anonymous object.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@GetTaskflowPreviewDataQuery.input.marshaller())
    }
  }

  /**
   * Hands out the same object on every call, created once per query instance.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The bytes are copied into an Buffer buffer and parsed as a source, so both overloads share one
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetTaskflowPreviewDataQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both byte-level overloads end here; the parser reads the JSON and builds Data through
   * responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetTaskflowPreviewDataQuery.Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT as the scalar adapters. The two-argument form takes custom ones.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<GetTaskflowPreviewDataQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<GetTaskflowPreviewDataQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full document
   * text instead of relying on the identifier alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the one-argument form with ScalarTypeAdapters.DEFAULT as the scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the response: a single required field whose value is either an error or a response
   * variant.
   */
  data class Data(val getTaskflowPreviewData: GetTaskflowPreviewData) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Writes the nested object under the field described by RESPONSE_FIELDS[0], with its
        // content produced by the child's marshaller.
        writer.writeObject(RESPONSE_FIELDS[0], getTaskflowPreviewData.marshaller())
      }
    }

    companion object {
      /**
       * The argument map ties the server argument getTaskflowPreviewDataInput to the operation
       * variable input through a Variable reference, so the value is taken from variables() and
       * not stored here. The optional flag is false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject(
              "getTaskflowPreviewData", "getTaskflowPreviewData", mapOf("getTaskflowPreviewDataInput" to
              mapOf("kind" to "Variable", "variableName" to "input")), false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.Data {
        // The non-null assertion throws a NullPointerException if the server sends null for this
        // field, rather than building a Data with a missing child.
        val getTaskflowPreviewData = reader.readObject<GetTaskflowPreviewData>(RESPONSE_FIELDS[0]) {
          GetTaskflowPreviewData(it)
        }!!

        return GetTaskflowPreviewDataQuery.Data(getTaskflowPreviewData)
      }

      /**
       * Gives the same result as invoke, wrapped as an ResponseFieldMapper for callers that need a mapper.
       */
      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  /**
   * Holds the union result. The two variant properties are filled by type condition, so __typename
   * "GetTaskflowPreviewDataError" gives a non-null error variant and a null response variant. A
   * typename matching neither leaves both null. The default __typename applies only when the class
   * is built by hand.
   */
  data class GetTaskflowPreviewData(
    val __typename: String = "GetTaskflowPreviewDataOutput",
    val asGetTaskflowPreviewDataError: AsGetTaskflowPreviewDataError?,
    val asGetTaskflowPreviewDataResponse: AsGetTaskflowPreviewDataResponse?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // __typename is written first so that readers of the written data can choose the variant
        // before the fragment fields.
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into this same object, not nested under a key of their own.
        writer.writeFragment(asGetTaskflowPreviewDataError?.marshaller())
        writer.writeFragment(asGetTaskflowPreviewDataResponse?.marshaller())
      }
    }

    companion object {
      /**
       * Order matters: invoke reads index 0 as the string and indexes 1 and 2 as the error and
       * response fragments. Both fragments share the __typename key and differ only by their type
       * condition.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowPreviewDataError")))),
              ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowPreviewDataResponse")))))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.GetTaskflowPreviewData {
        // __typename is required here because the fragment conditions below are matched against
        // it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Per the condition in RESPONSE_FIELDS[1], this is filled only for a
        // GetTaskflowPreviewDataError object.
        val asGetTaskflowPreviewDataError = reader.readFragment<AsGetTaskflowPreviewDataError>(RESPONSE_FIELDS[1]) {
          AsGetTaskflowPreviewDataError(it)
        }

        val asGetTaskflowPreviewDataResponse = reader.readFragment<AsGetTaskflowPreviewDataResponse>(RESPONSE_FIELDS[2]) {
          AsGetTaskflowPreviewDataResponse(it)
        }

        return GetTaskflowPreviewDataQuery.GetTaskflowPreviewData(__typename, asGetTaskflowPreviewDataError,
            asGetTaskflowPreviewDataResponse)
      }

      /**
       * Same result as invoke, wrapped as a mapper.
       */
      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.GetTaskflowPreviewData> = ResponseFieldMapper.invoke {
        GetTaskflowPreviewData(it)
      }
    }
  }

  /**
   * Success variant. Both the instances list and its items may be null, matching the optional flag
   * true in RESPONSE_FIELDS[1].
   */
  data class AsGetTaskflowPreviewDataResponse(
    val __typename: String = "GetTaskflowPreviewDataResponse",
    val instances: List<Instance?>?,
  ) : GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Null items are passed on as a null marshaller, so the written list keeps its length and
        // positions.
        writer.writeList(RESPONSE_FIELDS[1], instances) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forList(
              "instances", "instances", null, true, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Without a non-null assertion, a missing or null instances field stays null, and each
        // present element is read as an Instance object.
        val instances = reader.readList(RESPONSE_FIELDS[1]) {
          it.readObject<Instance> { reader ->
            Instance(reader)
          }
        }

        return GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse(__typename, instances)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse> = ResponseFieldMapper.invoke {
        AsGetTaskflowPreviewDataResponse(it)
      }
    }
  }

  /**
   * Error variant: message is required, while __typename only tells the variant apart.
   */
  data class AsGetTaskflowPreviewDataError(
    val __typename: String = "GetTaskflowPreviewDataError",
    val message: String,
  ) : GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], message)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forString(
              "message", "message", null, false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // An absent or null message throws here, so an error object always carries a message.
        val message = reader.readString(RESPONSE_FIELDS[1])!!
        return GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError(__typename, message)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError> = ResponseFieldMapper.invoke {
        AsGetTaskflowPreviewDataError(it)
      }
    }
  }

  /**
   * The property order, id then nodes then __typename, matches the order used by RESPONSE_FIELDS,
   * invoke and marshaller.
   */
  data class Instance(
    val id: String,
    val nodes: List<Node>,
    val __typename: String = "InstancePreview",
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], id)
        // nodes is non-nullable, so value?. only satisfies the writer's nullable lambda parameter,
        // and each item is written through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "id", "id", null, false, null), ResponseField.forList("nodes", "nodes", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.Instance {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // Unlike instances and assignees, both the list and every element are asserted non-null: a
        // null nodes field, or a single null entry such as [node, null], throws a
        // NullPointerException, and no partial Instance is built.
        val nodes = reader.readList(RESPONSE_FIELDS[1]) {
          it.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }

        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return GetTaskflowPreviewDataQuery.Instance(id, nodes, __typename)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.Instance> = ResponseFieldMapper.invoke {
        Instance(it)
      }
    }
  }

  /**
   * The three time values stay as the raw strings sent by the server; no parsing or time-zone
   * handling happens here.
   */
  data class Node(
    val status: TaskflowInstanceNodePreviewStatus,
    val nodeId: String,
    val assignees: List<Assignee?>?,
    val completeAt: String,
    val startAt: String,
    val expiredAt: String,
    val __typename: String = "NodePreview",
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // The enum goes out as its rawValue, the inverse of the safeValueOf lookup in invoke.
        writer.writeString(RESPONSE_FIELDS[0], status.rawValue)
        writer.writeString(RESPONSE_FIELDS[1], nodeId)
        writer.writeList(RESPONSE_FIELDS[2], assignees) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }

        writer.writeString(RESPONSE_FIELDS[3], completeAt)
        writer.writeString(RESPONSE_FIELDS[4], startAt)
        writer.writeString(RESPONSE_FIELDS[5], expiredAt)
        writer.writeString(RESPONSE_FIELDS[6], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forEnum(
              "status", "status", null, false, null), ResponseField.forString("nodeId", "nodeId",
              null, false, null), ResponseField.forList("assignees", "assignees", null, true,
              null), ResponseField.forString("completeAt", "completeAt", null, false, null),
              ResponseField.forString("startAt", "startAt", null, false, null),
              ResponseField.forString("expiredAt", "expiredAt", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.Node {
        // The enum arrives as a plain string, and the lookup in TaskflowInstanceNodePreviewStatus
        // decides how unknown values are treated. A null string throws first at the assertion.
        val status = TaskflowInstanceNodePreviewStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
        // assignees is optional, so a null list and null entries are both kept as they are.
        val assignees = reader.readList(RESPONSE_FIELDS[2]) {
          it.readObject<Assignee> { reader ->
            Assignee(reader)
          }
        }

        val completeAt = reader.readString(RESPONSE_FIELDS[3])!!
        val startAt = reader.readString(RESPONSE_FIELDS[4])!!
        val expiredAt = reader.readString(RESPONSE_FIELDS[5])!!
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return GetTaskflowPreviewDataQuery.Node(status,
            nodeId, assignees, completeAt, startAt, expiredAt, __typename)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.Node> = ResponseFieldMapper.invoke {
        Node(it)
      }
    }
  }

  /**
   * Same union pattern as GetTaskflowPreviewData: __typename "TaskflowSubject" fills
   * asTaskflowSubject, "TaskflowNodeMemberColumn" fills asTaskflowNodeMemberColumn, and any other
   * value leaves both null.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asTaskflowSubject?.marshaller())
        writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
      }
    }

    companion object {
      /**
       * Index 1 must stay the TaskflowSubject condition and index 2 the TaskflowNodeMemberColumn
       * condition, because invoke reads them in that order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forFragment(
              "__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
              ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn")))))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.Assignee {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asTaskflowSubject = reader.readFragment<AsTaskflowSubject>(RESPONSE_FIELDS[1]) {
          AsTaskflowSubject(it)
        }

        val asTaskflowNodeMemberColumn = reader.readFragment<AsTaskflowNodeMemberColumn>(RESPONSE_FIELDS[2]) {
          AsTaskflowNodeMemberColumn(it)
        }

        return GetTaskflowPreviewDataQuery.Assignee(__typename, asTaskflowSubject, asTaskflowNodeMemberColumn)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.Assignee> = ResponseFieldMapper.invoke {
        Assignee(it)
      }
    }
  }

  /**
   * Assignee variant that names a column by id; both fields are required.
   */
  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], columnId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forString(
              "columnId", "columnId", null, false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn(__typename, columnId)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn> = ResponseFieldMapper.invoke {
        AsTaskflowNodeMemberColumn(it)
      }
    }
  }

  /**
   * Assignee variant that names a subject by id and enum type.
   */
  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], subjectId)
        writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
              "__typename", "__typename", null, false, null), ResponseField.forString(
              "subjectId", "subjectId", null, false, null), ResponseField.forEnum("subjectType",
              "subjectType", null, false, null))

      operator fun invoke(reader: ResponseReader): GetTaskflowPreviewDataQuery.AsTaskflowSubject {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        // Converted like Node.status: raw string first, then the enum lookup in
        // TaskflowSubjectType.
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        return GetTaskflowPreviewDataQuery.AsTaskflowSubject(__typename, subjectId, subjectType)
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflowPreviewDataQuery.AsTaskflowSubject> = ResponseFieldMapper.invoke {
        AsTaskflowSubject(it)
      }
    }
  }

  /**
   * Shared by both assignee variants so that code can write either one through marshaller()
   * without knowing which it holds. Assignee itself keeps them as two separate nullable
   * properties.
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Same role for the error and response variants of the top-level result.
   */
  interface GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() for every instance.
     */
    const val OPERATION_ID: String =
        "0a840221dfc5f3633d70d8d6a6cbe7ab8b964ff97952a6659d10e758eb42e97b"

    /**
     * Minified once, when the companion is initialised. The field names, argument name and
     * fragment types in this text must match every RESPONSE_FIELDS entry, and __typename is
     * requested at each level because every invoke asserts it non-null.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetTaskflowPreviewData(\$input: GetTaskflowPreviewDataInput!) {\n  getTaskflowPreviewData(getTaskflowPreviewDataInput: \$input) {\n    ... on GetTaskflowPreviewDataError {\n      message\n      __typename\n    }\n    ... on GetTaskflowPreviewDataResponse {\n      instances {\n        id\n        nodes {\n          status\n          nodeId\n          assignees {\n            ... on TaskflowSubject {\n              subjectId\n              subjectType\n              __typename\n            }\n            ... on TaskflowNodeMemberColumn {\n              columnId\n              __typename\n            }\n            __typename\n          }\n          completeAt\n          startAt\n          expiredAt\n          __typename\n        }\n        __typename\n      }\n      __typename\n    }\n    __typename\n  }\n}")

    /**
     * The name returned here matches the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTaskflowPreviewData"
    }
  }
}
