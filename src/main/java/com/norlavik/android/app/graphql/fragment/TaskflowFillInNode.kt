/*
 * Converts one GraphQL fragment for a taskflow fill-in node between Apollo response readers and
 * immutable Kotlin data classes, and converts it back through marshallers. Reading starts at the
 * companion's invoke, which walks RESPONSE_FIELDS in order and hands each nested object to the
 * matching nested type's own invoke; Mapper only wraps invoke for Apollo. Each marshaller writes
 * the same fields in the same index order, so a RESPONSE_FIELDS array, its reader and its writer
 * must change together. FRAGMENT_DEFINITION holds the GraphQL text whose selection these classes
 * mirror.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root of the fragment. Non-null properties match the descriptors marked not optional in
 * RESPONSE_FIELDS, and reading throws through !! when the response lacks any of them.
 */
data class TaskflowFillInNode(
  val id: String,
  val next: Next,
  val name: String,
  val assignees: List<Assignee>,
  val fields: List<Field>,
  val formSchemaId: String?,
  val backupAssignees: List<BackupAssignee>?,
  val expiration: Expiration?,
  val style: Style?,
  val __typename: String = "TaskflowFillInNode",
) {
  /**
   * Writes every property under the RESPONSE_FIELDS entry at the index the reader uses. For
   * example, index 3 is assignees on both sides, so reordering one array entry without the other
   * code would write values under the wrong field names.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], id)
    // next is non-null, so its nested marshaller is always written; expiration and style below
    // pass a null marshaller when absent.
    writer.writeObject(RESPONSE_FIELDS[1], next.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], name)
    // Each list element is written as a nested object by its own marshaller. The value?. form lets
    // the same lambda serve nullable lists such as backupAssignees, where a null list skips the
    // loop.
    writer.writeList(RESPONSE_FIELDS[3], assignees) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    
    writer.writeList(RESPONSE_FIELDS[4], fields) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    
    // formSchemaId is optional in RESPONSE_FIELDS, so a null value is passed through as is rather
    // than rejected.
    writer.writeString(RESPONSE_FIELDS[5], formSchemaId)
    writer.writeList(RESPONSE_FIELDS[6], backupAssignees) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    
    writer.writeObject(RESPONSE_FIELDS[7], expiration?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], style?.marshaller())
    writer.writeString(RESPONSE_FIELDS[9], __typename)
  }

  /**
   * Points to the following node, holding only that node's id plus its typename.
   */
  data class Next(
    val nodeId: String,
    val __typename: String = "TaskflowNodeNext",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], nodeId)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("nodeId", "nodeId", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Next> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Both fields are required; a missing nodeId or __typename makes !! throw a
       * NullPointerException, which aborts parsing of the whole enclosing node.
       */
      operator fun invoke(reader: ResponseReader): Next {
        return Next(
          nodeId = reader.readString(RESPONSE_FIELDS[0])!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * Assignee variant used when the server's __typename is TaskflowSubject; it is built only
   * through Assignee's fragment read.
   */
  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subjectId)
      // The enum is written as its rawValue string, the same text that the reader's readString
      // plus safeValueOf turn back into a TaskflowSubjectType.
      writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("subjectId", "subjectId", null, false, null),
        ResponseField.forEnum("subjectType", "subjectType", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowSubject> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
        return AsTaskflowSubject(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          subjectId = reader.readString(RESPONSE_FIELDS[1])!!,
          subjectType = TaskflowSubjectType.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        )
      }
    }
  }

  /**
   * Assignee variant used when __typename is TaskflowNodeMemberColumn; it carries only the column
   * id.
   */
  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("columnId", "columnId", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn> =
          ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
        return AsTaskflowNodeMemberColumn(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          columnId = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * Union-like wrapper whose __typename is always read. The two type conditions name different
   * types, so at most one variant property is filled per element.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?,
  ) {
    /**
     * __typename is written first, then whichever variant is present writes its fields into this
     * same object rather than a nested one, mirroring how the reader pulls them from the same
     * level.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asTaskflowSubject?.marshaller())
      writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
    }

    companion object {
      // The last two entries are inline fragments, read only for the matching __typename
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment(
          "__typename",
          "__typename",
          listOf(
            ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject"))
          )
        ),
        ResponseField.forFragment(
          "__typename",
          "__typename",
          listOf(
            ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))
          )
        )
      )

      fun Mapper(): ResponseFieldMapper<Assignee> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Example: an element with __typename TaskflowNodeMemberColumn and columnId c1 gives
       * asTaskflowSubject null and asTaskflowNodeMemberColumn with columnId c1. A typename
       * matching neither condition leaves both properties null.
       */
      operator fun invoke(reader: ResponseReader): Assignee {
        return Assignee(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asTaskflowSubject = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            AsTaskflowSubject(reader)
          },
          asTaskflowNodeMemberColumn = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            AsTaskflowNodeMemberColumn(reader)
          }
        )
      }
    }
  }

  /**
   * Common shape of both assignee variants. Only the marshaller is shared, so callers still
   * inspect Assignee's two properties to tell the variants apart.
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Has the same per-field shape as Field but no further nesting, so a subfield cannot hold
   * subfields of its own.
   */
  data class SubField(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val `required`: Boolean,
    val __typename: String = "TaskflowNodeField",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Permissions travel as a list of enum raw strings, with one writeString per element.
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it.rawValue) }
        }
      
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("access", "access", null, false, null),
        ResponseField.forBoolean("required", "required", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SubField> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * access is required, and so is each of its elements. The !! on the list throws when the
       * list is missing, and map { it!! } throws if any element came back null, turning the read
       * list into a non-null List<TaskflowNodeFieldPermission>. The lambda's reader shadows the
       * outer one and reads a single list item.
       */
      operator fun invoke(reader: ResponseReader): SubField {
        return SubField(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          access = reader.readList(RESPONSE_FIELDS[1]) { reader ->
              TaskflowNodeFieldPermission.Companion.safeValueOf(reader.readString())
          }!!.map { it!! },
          required = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          __typename = reader.readString(RESPONSE_FIELDS[3])!!
        )
      }
    }
  }

  /**
   * One form field of the node. Its reader and writer match SubField's except for the optional
   * subFields list at index 3, which moves __typename to index 4.
   */
  data class Field(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val `required`: Boolean,
    val subFields: List<SubField>?,
    val __typename: String = "TaskflowNodeField",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeString(it.rawValue) }
        }
      
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      // A null subFields list is handed to the writer as null, matching the optional entry in
      // RESPONSE_FIELDS.
      writer.writeList(RESPONSE_FIELDS[3], subFields) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
      
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("access", "access", null, false, null),
        ResponseField.forBoolean("required", "required", null, false, null),
        ResponseField.forList("subFields", "subFields", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * subFields uses ?.map, so an absent list gives null and an empty list gives an empty list.
       * A null element inside a present list still throws through it!!.
       */
      operator fun invoke(reader: ResponseReader): Field {
        return Field(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          access = reader.readList(RESPONSE_FIELDS[1]) { reader ->
              TaskflowNodeFieldPermission.Companion.safeValueOf(reader.readString())
          }!!.map { it!! },
          required = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          subFields = reader.readList(RESPONSE_FIELDS[3]) { reader -> reader.readObject { reader ->
              SubField(reader)
          } }?.map { it!! },
          __typename = reader.readString(RESPONSE_FIELDS[4])!!
        )
      }
    }
  }

  /**
   * Backup assignee identified only by a user id and its typename.
   */
  data class BackupAssignee(
    val id: String,
    val __typename: String = "TaskflowUser",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<BackupAssignee> = ResponseFieldMapper { reader -> invoke(reader) }

      operator fun invoke(reader: ResponseReader): BackupAssignee {
        return BackupAssignee(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * Wraps the NodeExpiration fragment. Its own property is only __typename, while the expiration
   * data lives in fragments.nodeExpiration.
   */
  data class Expiration(
    val __typename: String = "NodeExpiration",
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Delegates to the same writer instead of writing a nested object, so NodeExpiration's
      // fields sit beside __typename at one level, as the reader expects.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the named fragments spread into expiration; here that is only NodeExpiration, whose
     * reading and writing are done by its own class.
     */
    data class Fragments(
      val nodeExpiration: NodeExpiration,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(nodeExpiration.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

        /**
         * The fragment descriptor has no type condition, so it is not filtered by __typename. A
         * null result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            nodeExpiration = reader.readFragment(RESPONSE_FIELDS[0]) { reader -> NodeExpiration(reader) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Expiration> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Reads __typename and then builds Fragments from this same reader, not from a nested
       * object, so both come from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): Expiration {
        return Expiration(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  /**
   * Optional labels for the node's start and submit buttons.
   */
  data class Style(
    val startButtonName: String?,
    val submitButtonName: String?,
    val __typename: String = "TaskflowNodeStyle",
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], startButtonName)
      writer.writeString(RESPONSE_FIELDS[1], submitButtonName)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("startButtonName", "startButtonName", null, true, null),
        ResponseField.forString("submitButtonName", "submitButtonName", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Style> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * The button names are optional and read without !!, so either may be null; only __typename
       * must be present.
       */
      operator fun invoke(reader: ResponseReader): Style {
        return Style(
          startButtonName = reader.readString(RESPONSE_FIELDS[0]),
          submitButtonName = reader.readString(RESPONSE_FIELDS[1]),
          __typename = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }
    }
  }

  companion object {
    /**
     * Field descriptors in the order used by invoke and marshaller. The fourth argument marks a
     * field optional: formSchemaId, backupAssignees, expiration and style are true and may be
     * null, while id, next, name, assignees, fields and __typename are false and must be present.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("next", "next", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forList("assignees", "assignees", null, false, null),
      ResponseField.forList("fields", "fields", null, false, null),
      ResponseField.forString("formSchemaId", "formSchemaId", null, true, null),
      ResponseField.forList("backupAssignees", "backupAssignees", null, true, null),
      ResponseField.forObject("expiration", "expiration", null, true, null),
      ResponseField.forObject("style", "style", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * GraphQL text of this fragment, whose selection must stay in step with RESPONSE_FIELDS and
     * the nested classes. Its ...NodeExpiration spread means any operation that includes this text
     * must also include the NodeExpiration fragment definition to be valid GraphQL.
     */
    val FRAGMENT_DEFINITION: String = ("fragment TaskflowFillInNode on TaskflowFillInNode {\n" +
        "  id\n" +
        "  next {\n" +
        "    nodeId\n" +
        "    __typename\n" +
        "  }\n" +
        "  name\n" +
        "  assignees {\n" +
        "    ... on TaskflowSubject {\n" +
        "      subjectId\n" +
        "      subjectType\n" +
        "      __typename\n" +
        "    }\n" +
        "    ... on TaskflowNodeMemberColumn {\n" +
        "      columnId\n" +
        "      __typename\n" +
        "    }\n" +
        "    __typename\n" +
        "  }\n" +
        "  fields {\n" +
        "    id\n" +
        "    access\n" +
        "    required\n" +
        "    subFields {\n" +
        "      id\n" +
        "      access\n" +
        "      required\n" +
        "      __typename\n" +
        "    }\n" +
        "    __typename\n" +
        "  }\n" +
        "  formSchemaId\n" +
        "  backupAssignees {\n" +
        "    id\n" +
        "    __typename\n" +
        "  }\n" +
        "  expiration {\n" +
        "    ...NodeExpiration\n" +
        "    __typename\n" +
        "  }\n" +
        "  style {\n" +
        "    startButtonName\n" +
        "    submitButtonName\n" +
        "    __typename\n" +
        "  }\n" +
        "  __typename\n" +
        "}")

    /**
     * Adapts invoke to Apollo's ResponseFieldMapper, so this fragment can be parsed wherever a
     * mapper is required.
     */
    fun Mapper(): ResponseFieldMapper<TaskflowFillInNode> = ResponseFieldMapper { reader -> invoke(reader) }

    /**
     * Reads one node from the reader's current object. Required fields throw through !! when
     * missing, and each list goes element by element through readObject into the nested type's
     * invoke. Example: assignees with two elements yields a List<Assignee> of size 2, while a
     * missing backupAssignees yields null because of ?.map.
     */
    operator fun invoke(reader: ResponseReader): TaskflowFillInNode {
      return TaskflowFillInNode(
        id = reader.readString(RESPONSE_FIELDS[0])!!,
        next = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Next(reader) }!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        assignees = reader.readList(RESPONSE_FIELDS[3]) { reader -> reader.readObject { reader ->
            Assignee(reader)
        } }!!.map { it!! },
        fields = reader.readList(RESPONSE_FIELDS[4]) { reader -> reader.readObject { reader ->
            Field(reader)
        } }!!.map { it!! },
        formSchemaId = reader.readString(RESPONSE_FIELDS[5]),
        backupAssignees = reader.readList(RESPONSE_FIELDS[6]) { reader -> reader.readObject { reader ->
            BackupAssignee(reader)
        } }?.map { it!! },
        expiration = reader.readObject(RESPONSE_FIELDS[7]) { reader -> Expiration(reader) },
        style = reader.readObject(RESPONSE_FIELDS[8]) { reader -> Style(reader) },
        __typename = reader.readString(RESPONSE_FIELDS[9])!!
      )
    }
  }
}
