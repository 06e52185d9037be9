/*
 * Maps the TaskflowApprovalNode GraphQL fragment between Apollo's response readers and writers and
 * plain Kotlin data classes, one nested class per selected sub-object. Each class keeps a private
 * RESPONSE_FIELDS array that its companion invoke reads in index order and its marshaller writes
 * in the same order, so the array, both methods and the selection text in FRAGMENT_DEFINITION must
 * change together. Reading goes top-down: the outer invoke calls each nested invoke for objects,
 * lists and fragments. Writing mirrors it, with each nested marshaller called from its parent's
 * writer callback.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties match fields that RESPONSE_FIELDS declares with optional = false, and invoke
 * enforces them with !!. The nullable ones (formSchemaId, backupAssignees, expiration) match the
 * entries declared optional.
 */
data class TaskflowApprovalNode(
  val id: String,
  val next: Next,
  val name: String,
  val assignees: List<Assignee>,
  val fields: List<Field>,
  val formSchemaId: String?,
  val denyNodeIds: List<String>,
  val backupAssignees: List<BackupAssignee?>?,
  val expiration: Expiration?,
  val __typename: String = "TaskflowApprovalNode"
) {
  /**
   * Serializes back into the response shape, using the same RESPONSE_FIELDS indices as invoke. A
   * field written under the wrong index is emitted under another field's name.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], id)
    // Nested objects are written through the child's own marshaller, so each child controls its
    // own field list.
    writer.writeObject(RESPONSE_FIELDS[1], next.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], name)
    // The writer callback receives the list as nullable, hence the ?.forEach, even though
    // assignees itself is non-null here.
    writer.writeList(RESPONSE_FIELDS[3], assignees) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[4], fields) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // formSchemaId may be null, and a null is written as is rather than being skipped.
    writer.writeString(RESPONSE_FIELDS[5], formSchemaId)
    writer.writeList(RESPONSE_FIELDS[6], denyNodeIds) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    // Both the list and its items are nullable, so a null item hands a null marshaller to
    // writeObject instead of failing.
    writer.writeList(RESPONSE_FIELDS[7], backupAssignees) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // expiration is optional, so a missing expiration writes a null object for this field.
    writer.writeObject(RESPONSE_FIELDS[8], expiration?.marshaller())
    writer.writeString(RESPONSE_FIELDS[9], __typename)
  }

  companion object {
    /**
     * The GraphQL selection text that these classes mirror; trimMargin strips everything up to and
     * including each leading '|'. The expiration selection spreads NodeExpiration, which
     * Expiration.Fragments reads as a separate type.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment TaskflowApprovalNode on TaskflowApprovalNode {
        |  id
        |  next {
        |    nodeId
        |    __typename
        |  }
        |  name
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
        |  fields {
        |    id
        |    access
        |    required
        |    subFields {
        |      id
        |      access
        |      required
        |      __typename
        |    }
        |    __typename
        |  }
        |  formSchemaId
        |  denyNodeIds
        |  backupAssignees {
        |    id
        |    __typename
        |  }
        |  expiration {
        |    ...NodeExpiration
        |    __typename
        |  }
        |  __typename
        |}
        """.trimMargin()
    /**
     * Order matters: invoke and marshaller both address entries by position, with index 0 being id
     * and index 9 being __typename. The fourth argument marks whether the field may be null in the
     * response.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forObject("next", "next", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forList("assignees", "assignees", null, false, null),
      ResponseField.forList("fields", "fields", null, false, null),
      ResponseField.forString("formSchemaId", "formSchemaId", null, true, null),
      ResponseField.forList("denyNodeIds", "denyNodeIds", null, false, null),
      ResponseField.forList("backupAssignees", "backupAssignees", null, true, null),
      ResponseField.forObject("expiration", "expiration", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )
    /**
     * Builds the node by reading every field in RESPONSE_FIELDS order. Any required field that
     * comes back null throws a NullPointerException from !!, so a partial response fails as a
     * whole instead of yielding a half-filled node.
     */
    operator fun invoke(reader: ResponseReader): TaskflowApprovalNode {
      // The !! turns a missing required id into an immediate exception rather than a null stored
      // in a non-null property.
      val id = reader.readString(RESPONSE_FIELDS[0])!!
      val next = reader.readObject<Next>(RESPONSE_FIELDS[1]) { reader ->
        Next.invoke(reader)
      }!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // Each item is read as an object, and then both the list and its elements are forced
      // non-null. A null assignees list, or a null entry in it, aborts the read.
      val assignees = reader.readList<Assignee>(RESPONSE_FIELDS[3]) { reader ->
        reader.readObject<Assignee> { reader ->
          Assignee.invoke(reader)
        }!!
      }!!.map { it!! }
      val fields = reader.readList<Field>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Field> { reader ->
          Field.invoke(reader)
        }!!
      }!!.map { it!! }
      // Optional field: null passes through unchanged.
      val formSchemaId = reader.readString(RESPONSE_FIELDS[5])
      val denyNodeIds = reader.readList<String>(RESPONSE_FIELDS[6]) { reader ->
        reader.readString()!!
      }!!.map { it!! }
      // Unlike the other lists, there is no !! or map here, so a missing list stays null and the
      // value keeps the List<BackupAssignee?>? type.
      val backupAssignees = reader.readList<BackupAssignee>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<BackupAssignee> { reader ->
          BackupAssignee.invoke(reader)
        }!!
      }
      // No !! here, so an absent expiration yields null instead of throwing.
      val expiration = reader.readObject<Expiration>(RESPONSE_FIELDS[8]) { reader ->
        Expiration.invoke(reader)
      }
      val __typename = reader.readString(RESPONSE_FIELDS[9])!!
      return TaskflowApprovalNode(
        id = id,
        next = next,
        name = name,
        assignees = assignees,
        fields = fields,
        formSchemaId = formSchemaId,
        denyNodeIds = denyNodeIds,
        backupAssignees = backupAssignees,
        expiration = expiration,
        __typename = __typename
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that need Apollo's mapper interface
     * instead of calling invoke directly.
     */
    fun Mapper(): ResponseFieldMapper<TaskflowApprovalNode> = ResponseFieldMapper { reader ->
      TaskflowApprovalNode(reader)
    }
  }

  /**
   * Holds the id of the following node; both of its fields are required.
   */
  data class Next(
    val nodeId: String,
    val __typename: String = "TaskflowNodeNext"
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
      operator fun invoke(reader: ResponseReader): Next {
        val nodeId = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return Next(
          nodeId = nodeId,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Next> = ResponseFieldMapper { reader ->
        Next(reader)
      }
    }
  }

  /**
   * Shared type for the assignee variants, letting each one supply its own marshaller.
   */
  interface AssigneeTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Assignee variant selected when the concrete type is TaskflowSubject. It carries the subject id
   * and a typed subjectType enum.
   */
  data class AsTaskflowSubject(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType
  ) : AssigneeTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subjectId)
      writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("subjectId", "subjectId", null, false, null),
        ResponseField.forEnum("subjectType", "subjectType", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        // The enum arrives as a string and is converted through safeValueOf. marshaller writes
        // rawValue, which is the reverse direction.
        val subjectType = reader.readString(RESPONSE_FIELDS[2])!!.let {
          TaskflowSubjectType.safeValueOf(it) }
        return AsTaskflowSubject(
          __typename = __typename,
          subjectId = subjectId,
          subjectType = subjectType
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowSubject> = ResponseFieldMapper { reader ->
        AsTaskflowSubject(reader)
      }
    }
  }

  /**
   * Assignee variant selected when the concrete type is TaskflowNodeMemberColumn, carrying only
   * the column id.
   */
  data class AsTaskflowNodeMemberColumn(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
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
      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNodeMemberColumn(
          __typename = __typename,
          columnId = columnId
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn> = ResponseFieldMapper { reader ->
        AsTaskflowNodeMemberColumn(reader)
      }
    }
  }

  /**
   * Union-style wrapper: __typename is always read, and at most the variant whose type condition
   * matches is filled. For example, __typename "TaskflowSubject" yields a non-null
   * asTaskflowSubject and a null asTaskflowNodeMemberColumn.
   */
  data class Assignee(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject: AsTaskflowSubject?,
    val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The absent variant contributes a null marshaller, because the safe call yields null when
      // that property is null.
      writer.writeFragment(asTaskflowSubject?.marshaller())
      writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment fields keyed on __typename, each guarded by a type condition
       * naming one concrete type, which is how invoke decides which variant to read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(
            arrayOf("TaskflowSubject")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(
            arrayOf("TaskflowNodeMemberColumn"))))
      )
      /**
       * Reads __typename first, then attempts both conditional fragments. The results are not
       * forced non-null, since only a matching type produces a value.
       */
      operator fun invoke(reader: ResponseReader): Assignee {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragment reads share this reader, so the variant's own fields (subjectId, subjectType)
        // are read from the same assignee object.
        val asTaskflowSubject = reader.readFragment<AsTaskflowSubject>(RESPONSE_FIELDS[1]) {
            reader ->
          AsTaskflowSubject.invoke(reader) }
        val asTaskflowNodeMemberColumn =
            reader.readFragment<AsTaskflowNodeMemberColumn>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn.invoke(reader) }
        return Assignee(
          __typename = __typename,
          asTaskflowSubject = asTaskflowSubject,
          asTaskflowNodeMemberColumn = asTaskflowNodeMemberColumn
        )
      }

      fun Mapper(): ResponseFieldMapper<Assignee> = ResponseFieldMapper { reader ->
        Assignee(reader)
      }
    }
  }

  /**
   * A form field entry with its access permissions, its required flag and optional nested
   * sub-fields.
   */
  data class Field(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val subFields: List<SubField>?,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Permissions are written as their rawValue strings, matching how invoke parses them back
      // with safeValueOf.
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      writer.writeList(RESPONSE_FIELDS[3], subFields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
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
      operator fun invoke(reader: ResponseReader): Field {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // Each access entry must be a non-null string; the outer !! and map reject a null list or
        // a null element.
        val access = reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()!!.let { TaskflowNodeFieldPermission.safeValueOf(it) }
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        // The ?.map keeps a missing subFields list as null, while a present list must still have
        // non-null elements.
        val subFields = reader.readList<SubField>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<SubField> { reader ->
            SubField.invoke(reader)
          }!!
        }?.map { it!! }
        val __typename = reader.readString(RESPONSE_FIELDS[4])!!
        return Field(
          id = id,
          access = access,
          required = required,
          subFields = subFields,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { reader ->
        Field(reader)
      }
    }
  }

  /**
   * Same shape as Field minus subFields, so nesting stops at one level.
   */
  data class SubField(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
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
      operator fun invoke(reader: ResponseReader): SubField {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val access = reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()!!.let { TaskflowNodeFieldPermission.safeValueOf(it) }
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return SubField(
          id = id,
          access = access,
          required = required,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<SubField> = ResponseFieldMapper { reader ->
        SubField(reader)
      }
    }
  }

  /**
   * A backup assignee reduced to its id; the default __typename is TaskflowUser.
   */
  data class BackupAssignee(
    val id: String,
    val __typename: String = "TaskflowUser"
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
      operator fun invoke(reader: ResponseReader): BackupAssignee {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return BackupAssignee(
          id = id,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<BackupAssignee> = ResponseFieldMapper { reader ->
        BackupAssignee(reader)
      }
    }
  }

  /**
   * Wraps the NodeExpiration fragment. __typename is read as a plain field, and the fragment's own
   * fields are delegated to Fragments.
   */
  data class Expiration(
    val __typename: String = "NodeExpiration",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written straight into this object's writer rather than as a
      // nested object, matching the spread in the query.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Groups the fragment spreads of the expiration object; here there is just the one,
     * NodeExpiration.
     */
    data class Fragments(
      val nodeExpiration: NodeExpiration
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(nodeExpiration.marshaller())
      }

      companion object {
        /**
         * The fragment entry has no type condition (null), so NodeExpiration is read whatever the
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        /**
         * The !! makes a null NodeExpiration an error, so every Expiration holds a complete
         * fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val nodeExpiration = reader.readFragment<NodeExpiration>(RESPONSE_FIELDS[0]) { reader ->
              NodeExpiration.invoke(reader) }!!
          return Fragments(nodeExpiration = nodeExpiration)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      /**
       * invoke reads only index 0; the fragment data is read through Fragments' own
       * RESPONSE_FIELDS.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: ResponseReader): Expiration {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments.invoke is given this same reader, so the fragment fields come from the current
        // expiration object and not from a nested one.
        val fragments = reader.run {
          val fragments = Fragments.invoke(reader)
          fragments
        }
        return Expiration(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Expiration> = ResponseFieldMapper { reader ->
        Expiration(reader)
      }
    }
  }
}
