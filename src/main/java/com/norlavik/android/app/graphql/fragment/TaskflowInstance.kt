/*
 * Models the TaskflowInstance GraphQL fragment as immutable data and converts it in both
 * directions with Apollo's ResponseReader and ResponseWriter. The companion invoke reads the
 * fields in RESPONSE_FIELDS order and asserts that every field except nodes is non-null. It builds
 * the nested InitiatedBy, Node and Task values through the reader objects in this package, and
 * marshaller writes the same fields back by the same indices. Node and Task each read their own
 * __typename and then pass the same reader to their Fragments, which delegate to the
 * TaskflowInstanceNodePreview and TaskflowTask fragment readers. Each nested class has its own
 * private RESPONSE_FIELDS, so the read and write indices must stay aligned with that class's
 * array.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowDomainType
import com.norlavik.android.app.graphql.type.TaskflowInstanceStatusType
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskflowInstance(
  val id: String,
  val type: TaskflowDomainType,
  val subject: String,
  val initiatedBy: InitiatedBy,
  val createdAt: String,
  val updatedAt: String,
  val deletedAt: String,
  val status: TaskflowInstanceStatusType,
  val nodes: List<Node>?,
  val tasks: List<Task?>,
  val __typename: String = "GetTaskflowInstanceResponse"
) {
  /**
   * Writes by index into the companion's RESPONSE_FIELDS, so each index must name the field it is
   * paired with here, and enums go out as their rawValue strings.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], id)
    writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
    writer.writeString(RESPONSE_FIELDS[2], subject)
    writer.writeObject(RESPONSE_FIELDS[3], initiatedBy.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], createdAt)
    writer.writeString(RESPONSE_FIELDS[5], updatedAt)
    writer.writeString(RESPONSE_FIELDS[6], deletedAt)
    writer.writeString(RESPONSE_FIELDS[7], status.rawValue)
    // Only nodes may be null, matching the optional field at index 8, and NodesWriter itself
    // writes no items for a null list.
    writer.writeList(RESPONSE_FIELDS[8], nodes, NodesWriter)
    // TasksWriter writes a null element as a null object, because tasks is typed to allow null
    // elements.
    writer.writeList(RESPONSE_FIELDS[9], tasks, TasksWriter)
    writer.writeString(RESPONSE_FIELDS[10], __typename)
  }

  data class InitiatedBy(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    /**
     * Uses InitiatedBy's own three-entry RESPONSE_FIELDS, not the outer array.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], subjectId)
      writer.writeString(RESPONSE_FIELDS[1], subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("subjectId", "subjectId", null, false, null),
        ResponseField.forEnum("subjectType", "subjectType", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads subjectId, subjectType and __typename in array order, and each !! throws
       * NullPointerException if the response lacks that value.
       */
      operator fun invoke(reader: ResponseReader): InitiatedBy = reader.run {
        val subjectId = readString(RESPONSE_FIELDS[0])!!
        val subjectType = TaskflowSubjectType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        InitiatedBy(
          subjectId = subjectId,
          subjectType = subjectType,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<InitiatedBy> = ResponseFieldMapper { reader ->
        InitiatedBy.invoke(reader)
      }
    }
  }

  data class Node(
    val __typename: String = "NodePreview",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment write into the same writer, so the preview's
     * fields sit flat inside this node object instead of in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Calls marshal directly instead of writeObject, which is what keeps the fragment's fields
      // at this level.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val taskflowInstanceNodePreview: TaskflowInstanceNodePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(taskflowInstanceNodePreview.marshaller())
            }

      companion object {
        /**
         * The single fragment entry is keyed on __typename, and readFragment uses it with
         * TaskflowInstanceNodePreviewReader.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // If readFragment yields null, the !! throws, so every Node must carry a node preview.
          val taskflowInstanceNodePreview = readFragment(RESPONSE_FIELDS[0],
                  TaskflowInstanceNodePreviewReader)!!
          Fragments(
            taskflowInstanceNodePreview = taskflowInstanceNodePreview
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then hands the same reader to Fragments.invoke, so the
       * fragment's fields come from the same node object.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
        Node.invoke(reader)
      }
    }
  }

  data class Task(
    val __typename: String = "TaskflowTask",
    val fragments: Fragments
  ) {
    /**
     * Mirrors Node.marshaller: __typename, then the TaskflowTask fields written flat into this
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val taskflowTask: TaskflowTask
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(taskflowTask.marshaller())
            }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment throws here, so a Task cannot exist without its TaskflowTask.
          val taskflowTask = readFragment(RESPONSE_FIELDS[0], TaskflowTaskReader)!!
          Fragments(
            taskflowTask = taskflowTask
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then reuses the reader for the TaskflowTask fragment, the same
       * sequence as Node.invoke.
       */
      operator fun invoke(reader: ResponseReader): Task = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        Task(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper { reader ->
        Task.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Holds the GraphQL text of this fragment, and its selection order matches RESPONSE_FIELDS.
     * nodes and tasks spread the TaskflowInstanceNodePreview and TaskflowTask fragments, which the
     * Node and Task Fragments classes read.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment TaskflowInstance on GetTaskflowInstanceResponse {\n" +
        "  id\n" +
        "  type\n" +
        "  subject\n" +
        "  initiatedBy {\n" +
        "    subjectId\n" +
        "    subjectType\n" +
        "    __typename\n" +
        "  }\n" +
        "  createdAt\n" +
        "  updatedAt\n" +
        "  deletedAt\n" +
        "  status\n" +
        "  nodes {\n" +
        "    ...TaskflowInstanceNodePreview\n" +
        "    __typename\n" +
        "  }\n" +
        "  tasks {\n" +
        "    ...TaskflowTask\n" +
        "    __typename\n" +
        "  }\n" +
        "  __typename\n" +
        "}"

    /**
     * Array order is the contract shared by invoke and marshaller. Only nodes (index 8) is
     * declared optional, and every other field is required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forString("subject", "subject", null, false, null),
      ResponseField.forObject("initiatedBy", "initiatedBy", null, false, null),
      ResponseField.forString("createdAt", "createdAt", null, false, null),
      ResponseField.forString("updatedAt", "updatedAt", null, false, null),
      ResponseField.forString("deletedAt", "deletedAt", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forList("nodes", "nodes", null, true, null),
      ResponseField.forList("tasks", "tasks", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * Reads fields strictly by index, so any missing required value throws at its !! and no
     * TaskflowInstance is built.
     */
    operator fun invoke(reader: ResponseReader): TaskflowInstance = reader.run {
      val id = readString(RESPONSE_FIELDS[0])!!
      // safeValueOf turns the raw string into TaskflowDomainType, after !! has required the string
      // to be present.
      val type = TaskflowDomainType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
      val subject = readString(RESPONSE_FIELDS[2])!!
      val initiatedBy = readObject(RESPONSE_FIELDS[3], InitiatedByReader)!!
      val createdAt = readString(RESPONSE_FIELDS[4])!!
      val updatedAt = readString(RESPONSE_FIELDS[5])!!
      val deletedAt = readString(RESPONSE_FIELDS[6])!!
      val status = TaskflowInstanceStatusType.safeValueOf(readString(RESPONSE_FIELDS[7])!!)
      // A null nodes list stays null, but a list that contains a null element throws inside map,
      // which also produces a new list.
      val nodes = readList(RESPONSE_FIELDS[8], TaskflowInstanceNodeListReader)?.map { it!! }
      // The tasks list itself must be present, and TaskListReader reads each item as an object
      // through TaskReader.
      val tasks = readList(RESPONSE_FIELDS[9], TaskListReader)!!
      val __typename = readString(RESPONSE_FIELDS[10])!!
      TaskflowInstance(
        id = id,
        type = type,
        subject = subject,
        initiatedBy = initiatedBy,
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        status = status,
        nodes = nodes,
        tasks = tasks,
        __typename = __typename
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that need Apollo's mapper interface.
     */
    fun Mapper(): ResponseFieldMapper<TaskflowInstance> = ResponseFieldMapper { reader ->
      TaskflowInstance.invoke(reader)
    }
  }
}
