package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.GetTaskflowPreviewDataInput
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.o_2
import i2.p_2
import i2.q_2
import i2.r_2
import i2.s_2
import i2.u_2
import java.io.IOException
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.n_2
import nf.i_2

/**
 * 请求实例预览数据
 */
data class GetTaskflowPreviewDataQuery(val input: GetTaskflowPreviewDataInput) : q_2<GetTaskflowPreviewDataQuery.Data, GetTaskflowPreviewDataQuery.Data, o_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response and the wrapped type, so no conversion happens here.
   */
  override fun wrapData(data: GetTaskflowPreviewDataQuery.Data): GetTaskflowPreviewDataQuery.Data = data

  override fun name(): p_2 = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: u_2
  ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): m_2<Data> = m_2.invoke {
    Data(it)
  }

  /**
   * Kept out of Java serialization. Data-class equality and hashing already ignore it because it
   * is not a constructor parameter.
   */
  @Transient
  private val variables = object : o_2.c_2 {
    // The key "input" must match the $input variable in QUERY_DOCUMENT and the variableName in
    // Data's RESPONSE_FIELDS. Renaming one alone breaks the binding.
    override fun valueMap(): Map<String, Any?> = buildMap {
        put("input", input)
      }

    override fun marshaller(): f_2 = f_2.invoke { writer ->
      writer.writeObject("input", this@GetTaskflowPreviewDataQuery.input.marshaller())
    }
  }

  override fun variables(): o_2.c_2 = variables

  /**
   * The bytes are copied into an nf.f_2 buffer and parsed as a source, so both overloads share one
   * path.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: u_2):
      r_2<GetTaskflowPreviewDataQuery.Data> = parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: nf.h_2, scalarTypeAdapters: u_2):
      r_2<GetTaskflowPreviewDataQuery.Data> = k2.q_2.b(source, this, scalarTypeAdapters)

  /**
   * Uses u_2.d_4 as the scalar adapters. The two-argument form takes custom ones.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2): r_2<GetTaskflowPreviewDataQuery.Data> =
      parse(byteString, u_2.d_4)

  @Throws(IOException::class)
  fun parse(source: nf.h_2): r_2<GetTaskflowPreviewDataQuery.Data> =
      parse(source, u_2.d_4)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so this body always carries
   * the full query text.
   */
  fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Same as the one-argument form with u_2.d_4 as the scalar adapters.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true, u_2.d_4)

  data class Data(val getTaskflowPreviewData: GetTaskflowPreviewData) : o_2.b_2 {
    override fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.c(RESPONSE_FIELDS[0], getTaskflowPreviewData.marshaller())
      }
    }

    companion object {
      /**
       * The argument name getTaskflowPreviewDataInput comes from the server schema. Only the
       * variable side, "input", is defined in this file.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.h(
              "getTaskflowPreviewData", "getTaskflowPreviewData", mapOf("getTaskflowPreviewDataInput" to
              mapOf("kind" to "Variable", "variableName" to "input")), false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.Data {
        // A missing or null result field throws, even when the server answers with the error
        // branch inside it.
        val getTaskflowPreviewData = reader.h<GetTaskflowPreviewData>(RESPONSE_FIELDS[0]) {
          GetTaskflowPreviewData(it)
        }!!

        return GetTaskflowPreviewDataQuery.Data(getTaskflowPreviewData)
      }

      /**
       * Gives the same result as invoke, wrapped as an m_2 for callers that need a mapper.
       */
      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.Data> = m_2.invoke {
        Data(it)
      }
    }
  }

  /**
   * Result of the call, held as either the error branch or the response branch. Callers must check
   * which of the two is non-null.
   */
  data class GetTaskflowPreviewData(
    val __typename: String = "GetTaskflowPreviewDataOutput",
    val asGetTaskflowPreviewDataError: AsGetTaskflowPreviewDataError?,
    val asGetTaskflowPreviewDataResponse: AsGetTaskflowPreviewDataResponse?,
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        // Only the branch that was read gets written. A null branch passes null, and both may be
        // null.
        writer.e(asGetTaskflowPreviewDataError?.marshaller())
        writer.e(asGetTaskflowPreviewDataResponse?.marshaller())
      }
    }

    companion object {
      /**
       * All three entries read __typename. Entries 1 and 2 carry the type names of the two "...
       * on" fragments in the query, and invoke reads them by index, so order must stay error, then
       * response.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.e(
              "__typename", "__typename", listOf(s_2.c_2.a.b(arrayOf("GetTaskflowPreviewDataError")))),
              s_2.g.e("__typename", "__typename",
              listOf(s_2.c_2.a.b(arrayOf("GetTaskflowPreviewDataResponse")))))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.GetTaskflowPreviewData {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val asGetTaskflowPreviewDataError = reader.d<AsGetTaskflowPreviewDataError>(RESPONSE_FIELDS[1]) {
          AsGetTaskflowPreviewDataError(it)
        }

        val asGetTaskflowPreviewDataResponse = reader.d<AsGetTaskflowPreviewDataResponse>(RESPONSE_FIELDS[2]) {
          AsGetTaskflowPreviewDataResponse(it)
        }

        return GetTaskflowPreviewDataQuery.GetTaskflowPreviewData(__typename, asGetTaskflowPreviewDataError,
            asGetTaskflowPreviewDataResponse)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.GetTaskflowPreviewData> = m_2.invoke {
        GetTaskflowPreviewData(it)
      }
    }
  }

  data class AsGetTaskflowPreviewDataResponse(
    val __typename: String = "GetTaskflowPreviewDataResponse",
    val instances: List<Instance?>?,
  ) : GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    override fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        // Both the list and its items are nullable. A null item is written as a null object rather
        // than skipped.
        writer.f(RESPONSE_FIELDS[1], instances) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.g(
              "instances", "instances", null, true, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // Nullable result: a missing instances list gives null, not an empty list. Items may also
        // be null.
        val instances = reader.g(RESPONSE_FIELDS[1]) {
          it.readObject<Instance> { reader ->
            Instance(reader)
          }
        }

        return GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse(__typename, instances)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse> = m_2.invoke {
        AsGetTaskflowPreviewDataResponse(it)
      }
    }
  }

  data class AsGetTaskflowPreviewDataError(
    val __typename: String = "GetTaskflowPreviewDataError",
    val message: String,
  ) : GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    override fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.h(RESPONSE_FIELDS[1], message)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.i(
              "message", "message", null, false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val message = reader.c(RESPONSE_FIELDS[1])!!
        return GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError(__typename, message)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError> = m_2.invoke {
        AsGetTaskflowPreviewDataError(it)
      }
    }
  }

  data class Instance(
    val id: String,
    val nodes: List<Node>,
    val __typename: String = "InstancePreview",
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], id)
        writer.f(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        // Writes follow the RESPONSE_FIELDS order: id, nodes, then __typename.
        writer.h(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "id", "id", null, false, null), s_2.g.g("nodes", "nodes", null, false, null),
              s_2.g.i("__typename", "__typename", null, false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.Instance {
        val id = reader.c(RESPONSE_FIELDS[0])!!
        // Unlike instances and assignees, nodes allows no nulls. A missing list or any null entry
        // throws a NullPointerException and fails the whole Data parse.
        val nodes = reader.g(RESPONSE_FIELDS[1]) {
          it.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }

        val __typename = reader.c(RESPONSE_FIELDS[2])!!
        return GetTaskflowPreviewDataQuery.Instance(id, nodes, __typename)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.Instance> = m_2.invoke {
        Instance(it)
      }
    }
  }

  data class Node(
    val status: TaskflowInstanceNodePreviewStatus,
    val nodeId: String,
    val assignees: List<Assignee?>?,
    val completeAt: String,
    val startAt: String,
    val expiredAt: String,
    val __typename: String = "NodePreview",
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        // Enum values go out as rawValue so they round-trip through safeValueOf on read.
        writer.h(RESPONSE_FIELDS[0], status.rawValue)
        writer.h(RESPONSE_FIELDS[1], nodeId)
        writer.f(RESPONSE_FIELDS[2], assignees) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }

        writer.h(RESPONSE_FIELDS[3], completeAt)
        writer.h(RESPONSE_FIELDS[4], startAt)
        writer.h(RESPONSE_FIELDS[5], expiredAt)
        writer.h(RESPONSE_FIELDS[6], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.d(
              "status", "status", null, false, null), s_2.g.i("nodeId", "nodeId",
              null, false, null), s_2.g.g("assignees", "assignees", null, true,
              null), s_2.g.i("completeAt", "completeAt", null, false, null),
              s_2.g.i("startAt", "startAt", null, false, null),
              s_2.g.i("expiredAt", "expiredAt", null, false, null),
              s_2.g.i("__typename", "__typename", null, false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.Node {
        // The status text must be present or !! throws. The enum is rebuilt through safeValueOf
        // and written back through rawValue.
        val status = TaskflowInstanceNodePreviewStatus.safeValueOf(reader.c(RESPONSE_FIELDS[0])!!)
        val nodeId = reader.c(RESPONSE_FIELDS[1])!!
        // A null assignees list is kept as null. Each assignee is parsed through Assignee, which
        // reads both fragment branches.
        val assignees = reader.g(RESPONSE_FIELDS[2]) {
          it.readObject<Assignee> { reader ->
            Assignee(reader)
          }
        }

        // All three times are kept as raw strings with no parsing here. Any of them missing
        // throws.
        val completeAt = reader.c(RESPONSE_FIELDS[3])!!
        val startAt = reader.c(RESPONSE_FIELDS[4])!!
        val expiredAt = reader.c(RESPONSE_FIELDS[5])!!
        val __typename = reader.c(RESPONSE_FIELDS[6])!!
        return GetTaskflowPreviewDataQuery.Node(status,
            nodeId, assignees, completeAt, startAt, expiredAt, __typename)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.Node> = m_2.invoke {
        Node(it)
      }
    }
  }

  /**
   * One assignee, held as either a subject branch or a member column branch, each nullable.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?,
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.e(asTaskflowSubject?.marshaller())
        writer.e(asTaskflowNodeMemberColumn?.marshaller())
      }
    }

    companion object {
      /**
       * Same layout as GetTaskflowPreviewData: the __typename entry, then one conditional entry
       * per fragment type, TaskflowSubject first and TaskflowNodeMemberColumn second.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.e(
              "__typename", "__typename", listOf(s_2.c_2.a.b(arrayOf("TaskflowSubject")))),
              s_2.g.e("__typename", "__typename",
              listOf(s_2.c_2.a.b(arrayOf("TaskflowNodeMemberColumn")))))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.Assignee {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val asTaskflowSubject = reader.d<AsTaskflowSubject>(RESPONSE_FIELDS[1]) {
          AsTaskflowSubject(it)
        }

        val asTaskflowNodeMemberColumn = reader.d<AsTaskflowNodeMemberColumn>(RESPONSE_FIELDS[2]) {
          AsTaskflowNodeMemberColumn(it)
        }

        return GetTaskflowPreviewDataQuery.Assignee(__typename, asTaskflowSubject, asTaskflowNodeMemberColumn)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.Assignee> = m_2.invoke {
        Assignee(it)
      }
    }
  }

  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.h(RESPONSE_FIELDS[1], columnId)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.i(
              "columnId", "columnId", null, false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val columnId = reader.c(RESPONSE_FIELDS[1])!!
        return GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn(__typename, columnId)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn> = m_2.invoke {
        AsTaskflowNodeMemberColumn(it)
      }
    }
  }

  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): n_2 = object : n_2 {
      override fun marshal(writer: k2.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        writer.h(RESPONSE_FIELDS[1], subjectId)
        writer.h(RESPONSE_FIELDS[2], subjectType.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(s_2.g.i(
              "__typename", "__typename", null, false, null), s_2.g.i(
              "subjectId", "subjectId", null, false, null), s_2.g.d("subjectType",
              "subjectType", null, false, null))

      operator fun invoke(reader: k2.o_2): GetTaskflowPreviewDataQuery.AsTaskflowSubject {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val subjectId = reader.c(RESPONSE_FIELDS[1])!!
        // subjectType is required. A missing value throws before safeValueOf is reached.
        val subjectType = TaskflowSubjectType.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!)
        return GetTaskflowPreviewDataQuery.AsTaskflowSubject(__typename, subjectId, subjectType)
      }

      fun Mapper(): m_2<GetTaskflowPreviewDataQuery.AsTaskflowSubject> = m_2.invoke {
        AsTaskflowSubject(it)
      }
    }
  }

  /**
   * Implemented by both assignee branches so either can be marshalled through one type.
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): n_2
  }

  /**
   * Implemented by the error and response branches of the result.
   */
  interface GetTaskflowPreviewDatumGetTaskflowPreviewDataOutput {
    fun marshaller(): n_2
  }

  companion object {
    const val OPERATION_ID: String =
        "0a840221dfc5f3633d70d8d6a6cbe7ab8b964ff97952a6659d10e758eb42e97b"

    /**
     * Every field and fragment type name here must match a RESPONSE_FIELDS entry. __typename is
     * requested at every level because each invoke reads it with !!, so dropping it makes parsing
     * throw.
     */
    val QUERY_DOCUMENT: String = k_2.a("query GetTaskflowPreviewData(\$input: GetTaskflowPreviewDataInput!) {\n  getTaskflowPreviewData(getTaskflowPreviewDataInput: \$input) {\n    ... on GetTaskflowPreviewDataError {\n      message\n      __typename\n    }\n    ... on GetTaskflowPreviewDataResponse {\n      instances {\n        id\n        nodes {\n          status\n          nodeId\n          assignees {\n            ... on TaskflowSubject {\n              subjectId\n              subjectType\n              __typename\n            }\n            ... on TaskflowNodeMemberColumn {\n              columnId\n              __typename\n            }\n            __typename\n          }\n          completeAt\n          startAt\n          expiredAt\n          __typename\n        }\n        __typename\n      }\n      __typename\n    }\n    __typename\n  }\n}")

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "GetTaskflowPreviewData"
    }
  }
}
