package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.s_2
import k2.m_2
import k2.n_2
import k2.o_2

/**
 * Mirrors the TaskflowFillInNode GraphQL fragment. Property nullability follows the schema, so
 * only formSchemaId, backupAssignees, expiration and style may be absent.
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
   * Writes fields in RESPONSE_FIELDS index order. Nullable members are passed as null rather than
   * skipped, so absent values are written explicitly.
   */
  fun marshaller(): n_2 = n_2 { writer ->
    writer.h(RESPONSE_FIELDS[0], id)
    writer.c(RESPONSE_FIELDS[1], next.marshaller())
    writer.h(RESPONSE_FIELDS[2], name)
    writer.f(RESPONSE_FIELDS[3], assignees) { value, listItemWriter ->
        listItemWriter.c(value.marshaller())
      }
    
    writer.f(RESPONSE_FIELDS[4], fields) { value, listItemWriter ->
        listItemWriter.c(value.marshaller())
      }
    
    writer.h(RESPONSE_FIELDS[5], formSchemaId)
    writer.f(RESPONSE_FIELDS[6], backupAssignees) { value, listItemWriter ->
        listItemWriter.c(value.marshaller())
      }
    
    // A null expiration or style passes null to the writer instead of calling marshaller().
    writer.c(RESPONSE_FIELDS[7], expiration?.marshaller())
    writer.c(RESPONSE_FIELDS[8], style?.marshaller())
    writer.h(RESPONSE_FIELDS[9], __typename)
  }

  data class Next(
    val nodeId: String,
    val __typename: String = "TaskflowNodeNext",
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], nodeId)
      writer.h(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("nodeId", "nodeId", null, false, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      /**
       * Wraps invoke() for callers that take a mapper object rather than a function.
       */
      fun Mapper(): m_2<Next> = m_2 { reader -> invoke(reader) }

      /**
       * The __typename default is overwritten here by the server value, and both fields are
       * required.
       */
      operator fun invoke(reader: o_2): Next {
        return Next(
          nodeId = reader.c(RESPONSE_FIELDS[0])!!,
          __typename = reader.c(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], subjectId)
      // Writes the enum's raw string. Reading goes back through safeValueOf, which takes the
      // server string.
      writer.h(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("subjectId", "subjectId", null, false, null),
        s_2.g.d("subjectType", "subjectType", null, false, null)
      )

      fun Mapper(): m_2<AsTaskflowSubject> = m_2 { reader -> invoke(reader) }

      operator fun invoke(reader: o_2): AsTaskflowSubject {
        return AsTaskflowSubject(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          subjectId = reader.c(RESPONSE_FIELDS[1])!!,
          subjectType = TaskflowSubjectType.Companion.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!)
        )
      }
    }
  }

  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String,
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], columnId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("columnId", "columnId", null, false, null)
      )

      fun Mapper(): m_2<AsTaskflowNodeMemberColumn> =
          m_2 { reader -> invoke(reader) }

      operator fun invoke(reader: o_2): AsTaskflowNodeMemberColumn {
        return AsTaskflowNodeMemberColumn(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          columnId = reader.c(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * Holds at most one of the two typed views, chosen by __typename. For example, "TaskflowSubject"
   * fills asTaskflowSubject and leaves asTaskflowNodeMemberColumn null. Any other type name leaves
   * both null.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?,
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      // Typed views write their fields through the same writer, so a null view contributes
      // nothing.
      writer.e(asTaskflowSubject?.marshaller())
      writer.e(asTaskflowNodeMemberColumn?.marshaller())
    }

    companion object {
      // The last two entries are inline fragments, read only for the matching __typename
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.e(
          "__typename",
          "__typename",
          listOf(
            s_2.c_2.a.b("TaskflowSubject")
          )
        ),
        s_2.g.e(
          "__typename",
          "__typename",
          listOf(
            s_2.c_2.a.b("TaskflowNodeMemberColumn")
          )
        )
      )

      fun Mapper(): m_2<Assignee> = m_2 { reader -> invoke(reader) }

      operator fun invoke(reader: o_2): Assignee {
        return Assignee(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          asTaskflowSubject = reader.d(RESPONSE_FIELDS[1]) { reader ->
            AsTaskflowSubject(reader)
          },
          asTaskflowNodeMemberColumn = reader.d(RESPONSE_FIELDS[2]) { reader ->
            AsTaskflowNodeMemberColumn(reader)
          }
        )
      }
    }
  }

  /**
   * Shared by the inline-fragment views of an assignee, so Assignee can marshal either one the
   * same way.
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): n_2
  }

  data class SubField(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val `required`: Boolean,
    val __typename: String = "TaskflowNodeField",
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], id)
      writer.f(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
          listItemWriter.h(value.rawValue)
        }
      
      writer.b(RESPONSE_FIELDS[2], required)
      writer.h(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("id", "id", null, false, null),
        s_2.g.g("access", "access", null, false, null),
        s_2.g.a("required", "required", null, false, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<SubField> = m_2 { reader -> invoke(reader) }

      /**
       * access must be present and contain no null entries, or the !! calls throw. Each string
       * becomes an enum through safeValueOf.
       */
      operator fun invoke(reader: o_2): SubField {
        return SubField(
          id = reader.c(RESPONSE_FIELDS[0])!!,
          access = reader.g(RESPONSE_FIELDS[1]) { reader -> reader.c { value ->
              TaskflowNodeFieldPermission.Companion.safeValueOf(value)
          } }!!.map { it!! },
          required = reader.f(RESPONSE_FIELDS[2])!!,
          __typename = reader.c(RESPONSE_FIELDS[3])!!
        )
      }
    }
  }

  data class Field(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val `required`: Boolean,
    val subFields: List<SubField>?,
    val __typename: String = "TaskflowNodeField",
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], id)
      writer.f(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
          listItemWriter.h(value.rawValue)
        }
      
      writer.b(RESPONSE_FIELDS[2], required)
      // subFields may be null, unlike access. A null list is passed through to the writer as is.
      writer.f(RESPONSE_FIELDS[3], subFields) { value, listItemWriter ->
          listItemWriter.c(value.marshaller())
        }
      
      writer.h(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("id", "id", null, false, null),
        s_2.g.g("access", "access", null, false, null),
        s_2.g.a("required", "required", null, false, null),
        s_2.g.g("subFields", "subFields", null, true, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Field> = m_2 { reader -> invoke(reader) }

      /**
       * subFields uses ?.map, so a missing list stays null. A list that is present still may not
       * contain null elements.
       */
      operator fun invoke(reader: o_2): Field {
        return Field(
          id = reader.c(RESPONSE_FIELDS[0])!!,
          access = reader.g(RESPONSE_FIELDS[1]) { reader -> reader.c { value ->
              TaskflowNodeFieldPermission.Companion.safeValueOf(value)
          } }!!.map { it!! },
          required = reader.f(RESPONSE_FIELDS[2])!!,
          subFields = reader.g(RESPONSE_FIELDS[3]) { reader -> reader.c { reader ->
              SubField(reader)
          } }?.map { it!! },
          __typename = reader.c(RESPONSE_FIELDS[4])!!
        )
      }
    }
  }

  data class BackupAssignee(
    val id: String,
    val __typename: String = "TaskflowUser",
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], id)
      writer.h(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("id", "id", null, false, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<BackupAssignee> = m_2 { reader -> invoke(reader) }

      operator fun invoke(reader: o_2): BackupAssignee {
        return BackupAssignee(
          id = reader.c(RESPONSE_FIELDS[0])!!,
          __typename = reader.c(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }

  /**
   * The fields of the NodeExpiration fragment sit directly on the expiration object, not under a
   * nested key.
   */
  data class Expiration(
    val __typename: String = "NodeExpiration",
    val fragments: Fragments,
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      // Writes the fragment's fields into this same writer, keeping them at the expiration
      // object's level.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val nodeExpiration: NodeExpiration,
    ) {
      fun marshaller(): n_2 = n_2 { writer ->
        writer.e(nodeExpiration.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): m_2<Fragments> = m_2 { reader -> invoke(reader) }

        operator fun invoke(reader: o_2): Fragments {
          // Throws NullPointerException if the NodeExpiration fragment cannot be read from the
          // object.
          return Fragments(
            nodeExpiration = reader.d(RESPONSE_FIELDS[0]) { reader -> NodeExpiration(reader) }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Expiration> = m_2 { reader -> invoke(reader) }

      /**
       * Fragments is built from this same reader because the spread fields share the expiration
       * object. Only index 0 of RESPONSE_FIELDS is read here.
       */
      operator fun invoke(reader: o_2): Expiration {
        return Expiration(
          __typename = reader.c(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  data class Style(
    val startButtonName: String?,
    val submitButtonName: String?,
    val __typename: String = "TaskflowNodeStyle",
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], startButtonName)
      writer.h(RESPONSE_FIELDS[1], submitButtonName)
      writer.h(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("startButtonName", "startButtonName", null, true, null),
        s_2.g.i("submitButtonName", "submitButtonName", null, true, null),
        s_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): m_2<Style> = m_2 { reader -> invoke(reader) }

      operator fun invoke(reader: o_2): Style {
        // Button names are optional and kept as null when missing; only __typename is required.
        return Style(
          startButtonName = reader.c(RESPONSE_FIELDS[0]),
          submitButtonName = reader.c(RESPONSE_FIELDS[1]),
          __typename = reader.c(RESPONSE_FIELDS[2])!!
        )
      }
    }
  }

  companion object {
    /**
     * Indexes into this array are hard-coded in marshaller() and invoke(), so reordering or
     * inserting an entry shifts every later field. The boolean is true exactly for the properties
     * that are nullable in Kotlin.
     */
    private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
      s_2.g.i("id", "id", null, false, null),
      s_2.g.h("next", "next", null, false, null),
      s_2.g.i("name", "name", null, false, null),
      s_2.g.g("assignees", "assignees", null, false, null),
      s_2.g.g("fields", "fields", null, false, null),
      s_2.g.i("formSchemaId", "formSchemaId", null, true, null),
      s_2.g.g("backupAssignees", "backupAssignees", null, true, null),
      s_2.g.h("expiration", "expiration", null, true, null),
      s_2.g.h("style", "style", null, true, null),
      s_2.g.i("__typename", "__typename", null, false, null)
    )

    /**
     * Must select the same fields as RESPONSE_FIELDS. The ...NodeExpiration spread only resolves
     * if the NodeExpiration fragment text is sent in the same GraphQL document.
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

    fun Mapper(): m_2<TaskflowFillInNode> = m_2 { reader -> invoke(reader) }

    /**
     * Each !! throws NullPointerException when the response lacks a required field. .map { it!! }
     * also throws if any list element is null.
     */
    operator fun invoke(reader: o_2): TaskflowFillInNode {
      return TaskflowFillInNode(
        id = reader.c(RESPONSE_FIELDS[0])!!,
        next = reader.h(RESPONSE_FIELDS[1]) { reader -> Next(reader) }!!,
        name = reader.c(RESPONSE_FIELDS[2])!!,
        assignees = reader.g(RESPONSE_FIELDS[3]) { reader -> reader.c { reader ->
            Assignee(reader)
        } }!!.map { it!! },
        fields = reader.g(RESPONSE_FIELDS[4]) { reader -> reader.c { reader ->
            Field(reader)
        } }!!.map { it!! },
        formSchemaId = reader.c(RESPONSE_FIELDS[5]),
        backupAssignees = reader.g(RESPONSE_FIELDS[6]) { reader -> reader.c { reader ->
            BackupAssignee(reader)
        } },
        expiration = reader.h(RESPONSE_FIELDS[7]) { reader -> Expiration(reader) },
        style = reader.h(RESPONSE_FIELDS[8]) { reader -> Style(reader) },
        __typename = reader.c(RESPONSE_FIELDS[9])!!
      )
    }
  }
}
