/*
 * Converts a GraphQL fragment on NodePreview between Apollo's
 * ResponseReader/ResponseFieldMarshaller and Kotlin data classes, including the assignee entries
 * nested inside it. Each class pairs a private RESPONSE_FIELDS array with an invoke(reader) that
 * reads fields by index and a marshaller() that writes them back by the same indices, so the
 * array, the reader and the writer must stay aligned. The top-level invoke builds each assignee
 * through Assignee(reader), which in turn tries two type-conditioned fragments. Enum fields travel
 * as strings: they are converted with safeValueOf when read and written back as rawValue.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodeType
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property is non-null except assignees, where both the list and its entries may be null,
 * matching the one optional entry in RESPONSE_FIELDS.
 */
data class TaskflowInstanceNodePreview(
  val status: TaskflowInstanceNodePreviewStatus,
  val nodeId: String,
  val nodeName: String,
  val nodeType: TaskflowInstanceNodeType,
  val assignees: List<Assignee?>?,
  val completeAt: String,
  val startAt: String,
  val expiredAt: String,
  val __typename: String = "NodePreview"
) {
  /**
   * Writes in the same index order that invoke reads, with the enums turned back into their raw
   * strings.
   */
  fun marshaller() = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], status.rawValue)
    writer.writeString(RESPONSE_FIELDS[1], nodeId)
    writer.writeString(RESPONSE_FIELDS[2], nodeName)
    writer.writeString(RESPONSE_FIELDS[3], nodeType.rawValue)
    // Both the list and each of its entries may be null. NodePreviewAssigneeListWriter writes one item per
    // entry.
    writer.writeList(RESPONSE_FIELDS[4], assignees, NodePreviewAssigneeListWriter)
    writer.writeString(RESPONSE_FIELDS[5], completeAt)
    writer.writeString(RESPONSE_FIELDS[6], startAt)
    writer.writeString(RESPONSE_FIELDS[7], expiredAt)
    writer.writeString(RESPONSE_FIELDS[8], __typename)
  }

  /**
   * Holds an assignee's typename plus one slot per type condition; which slots end up filled
   * depends on which conditions the reader matches.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?
  ) {
    /**
     * The safe calls pass null rather than a marshaller for any fragment slot that is empty.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asTaskflowSubject?.marshaller())
      writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
    }

    companion object {
      /**
       * All three entries share the responseName __typename, so the two fragment entries differ
       * only by their type condition.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = """__typename""",
          fieldName = """__typename""", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forFragment(
          responseName = """__typename""", 
          fieldName = """__typename""", 
          conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("""TaskflowSubject""")))
        ),
        ResponseField.forFragment(
          responseName = """__typename""", 
          fieldName = """__typename""", 
          conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("""TaskflowNodeMemberColumn""")))
        )
      )

      /**
       * Reads the typename first; the !! means a missing typename throws NullPointerException
       * instead of producing an Assignee.
       */
      operator fun invoke(reader: ResponseReader): Assignee {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each is read as a fragment through its type condition, so either may come back null.
        val asTaskflowSubject = reader.readFragment<AsTaskflowSubject>(RESPONSE_FIELDS[1]) {
          reader -> AsTaskflowSubject(reader)
        }
        val asTaskflowNodeMemberColumn = reader.readFragment<AsTaskflowNodeMemberColumn>(RESPONSE_FIELDS[2]) {
          reader -> AsTaskflowNodeMemberColumn(reader)
        }
        return Assignee(
          __typename,
          asTaskflowSubject,
          asTaskflowNodeMemberColumn
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so this type can be passed where Apollo expects a
       * mapper.
       */
      fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader)!! }
    }
  }

  /**
   * Shared by both fragment classes so either one can be written through a common marshaller().
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Shape of an assignee that matched the TaskflowSubject type condition.
   */
  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType
  ):AssigneeTaskflowNodeAssignee {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subjectId)
      writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = """__typename""",
          fieldName = """__typename""", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forString("subjectId", "subjectId", null, false, null),
        ResponseField.forEnum("subjectType", "subjectType", null, false, null)
      )

      /**
       * Every field is forced with !!, so any missing value throws; subjectType arrives as a plain
       * string and is converted only when the object is built.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        val subjectType = reader.readString(RESPONSE_FIELDS[2])!!
        return AsTaskflowSubject(
          __typename,
          subjectId,
          TaskflowSubjectType.safeValueOf(subjectType)
        )
      }

      fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader)!! }
    }
  }

  /**
   * Shape of an assignee that matched the TaskflowNodeMemberColumn type condition.
   */
  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ):AssigneeTaskflowNodeAssignee {
    override fun marshaller() = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          responseName = """__typename""",
          fieldName = """__typename""", 
          arguments = null, 
          optional = false, 
          conditions = null
        ),
        ResponseField.forString("columnId", "columnId", null, false, null)
      )

      /**
       * Same pattern as AsTaskflowSubject: both fields are required and read in array order.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNodeMemberColumn(
          __typename,
          columnId
        )
      }

      fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader)!! }
    }
  }

  companion object {
    /**
     * The position of each entry is the index that marshaller and invoke use for it; assignees is
     * the only entry marked optional (true).
     */
    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forString("nodeId", "nodeId", null, false, null),
      ResponseField.forString("nodeName", "nodeName", null, false, null),
      ResponseField.forEnum("nodeType", "nodeType", null, false, null),
      ResponseField.forList("assignees", "assignees", null, true, null),
      ResponseField.forString("completeAt", "completeAt", null, false, null),
      ResponseField.forString("startAt", "startAt", null, false, null),
      ResponseField.forString("expiredAt", "expiredAt", null, false, null),
      ResponseField.forString(
        responseName = """__typename""",
        fieldName = """__typename""", 
        arguments = null, 
        optional = false, 
        conditions = null
      )
    )

    /**
     * trimMargin strips each line up to and including the leading |, leaving the fragment text
     * whose selections the RESPONSE_FIELDS arrays mirror.
     */
    val FRAGMENT_DEFINITION = """fragment TaskflowInstanceNodePreview on NodePreview {
      |  status
      |  nodeId
      |  nodeName
      |  nodeType
      |  assignees {
      |    ... on TaskflowSubject {
      |      subjectId
      |      subjectType
      |      __typename
      |    }
      |    ... on TaskflowNodeMemberColumn {
      |      columnId
      |      __typename
      |    }
      |    __typename
      |  }
      |  completeAt
      |  startAt
      |  expiredAt
      |  __typename
      |}
      """.trimMargin()

    /**
     * Reads fields strictly by index; each required field is forced with !!, so a null from the
     * reader throws before the object is built.
     */
    operator fun invoke(reader: ResponseReader): TaskflowInstanceNodePreview {
      val status = reader.readString(RESPONSE_FIELDS[0])!!
      val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
      val nodeName = reader.readString(RESPONSE_FIELDS[2])!!
      val nodeType = reader.readString(RESPONSE_FIELDS[3])!!
      // No !! here, so a null list stays null; each entry is built as an object through
      // Assignee(reader).
      val assignees = reader.readList<Assignee>(RESPONSE_FIELDS[4]) {
        reader -> reader.readObject<Assignee> { reader -> Assignee(reader) }
      }
      val completeAt = reader.readString(RESPONSE_FIELDS[5])!!
      val startAt = reader.readString(RESPONSE_FIELDS[6])!!
      val expiredAt = reader.readString(RESPONSE_FIELDS[7])!!
      val __typename = reader.readString(RESPONSE_FIELDS[8])!!
      // The enum strings are converted here, e.g. the status string read at index 0 becomes
      // TaskflowInstanceNodePreviewStatus.safeValueOf(status).
      return TaskflowInstanceNodePreview(
        TaskflowInstanceNodePreviewStatus.safeValueOf(status),
        nodeId,
        nodeName,
        TaskflowInstanceNodeType.safeValueOf(nodeType),
        assignees,
        completeAt,
        startAt,
        expiredAt,
        __typename
      )
    }

    /**
     * Adapts invoke for callers that take a ResponseFieldMapper for the whole fragment.
     */
    fun Mapper() = ResponseFieldMapper { reader: ResponseReader -> invoke(reader)!! }
  }
}
