/*
 * Converts a GraphQL Taskflow fragment result into a tree of immutable data classes and back,
 * through Apollo's ResponseReader and ResponseWriter. Each type's companion invoke reads its
 * private RESPONSE_FIELDS in array order, and its marshaller writes them in that same order, so
 * the indexes in both methods must match the array. Reading goes down from TaskflowFragment into
 * the node configuration, whose parallel nodes hold branches of further nodes, and then into the
 * views and the permission lists. Node variants land in nullable slots chosen by __typename
 * conditions. Non-optional values are forced with !!, so one unexpected null stops the whole read.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.norlavik.android.app.graphql.type.TaskflowSystemColumnType
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Root value for one taskflow. It holds its scalar identity fields, a single primary column, lists
 * of secondary and system columns, the node graph, the views and the permission lists. The
 * __typename parameter defaults to "Taskflow", so code that builds an instance by hand can leave
 * it out. A read always stores whatever string the server sent instead.
 */
data class TaskflowFragment(
  val id: String,
  val workspaceId: String,
  val name: String,
  val nodeId: String,
  val version: Int,
  val configurationVersion: Int,
  val primaryField: PrimaryField,
  val secondaryFields: List<SecondaryField>,
  val systemFields: List<SystemField>,
  val taskflowNodeConfiguration: TaskflowNodeConfiguration,
  val views: List<View>,
  val taskflowPermissionConfiguration: TaskflowPermissionConfiguration,
  val __typename: String = "Taskflow"
) {
  /**
   * Returns a marshaller that does nothing until Apollo calls marshal(writer). It then writes all
   * thirteen entries using indexes 0 to 12, the same positions invoke reads. Nested objects and
   * list items hand off to their own marshaller, so the output keeps the shape of the object tree.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], id)
    writer.writeString(RESPONSE_FIELDS[1], workspaceId)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], nodeId)
    // version and configurationVersion go out through writeInt because their RESPONSE_FIELDS
    // entries are built with forInt. Switching one of them to writeString would no longer match
    // its field descriptor.
    writer.writeInt(RESPONSE_FIELDS[4], version)
    writer.writeInt(RESPONSE_FIELDS[5], configurationVersion)
    // The primary column is written as a nested object. Its marshaller writes __typename and then
    // merges in the TaskflowFieldFragment fields, so they appear inside this one nested object.
    writer.writeObject(RESPONSE_FIELDS[6], primaryField.marshaller())
    // The callback receives the list. The ?. lets it accept null even though the property is
    // non-null. Each item becomes one object entry, in list order, and an empty list produces an
    // empty array.
    writer.writeList(RESPONSE_FIELDS[7], secondaryFields) { value, listItemWriter ->
      value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
    writer.writeList(RESPONSE_FIELDS[8], systemFields) { value, listItemWriter ->
      value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
    // The node configuration writes its start node, node list and end node below this key, so the
    // whole graph is written by this one call.
    writer.writeObject(RESPONSE_FIELDS[9], taskflowNodeConfiguration.marshaller())
    writer.writeList(RESPONSE_FIELDS[10], views) { value, listItemWriter ->
      value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
    // The permission lists are written as one nested object holding the admin, all-data-viewer and
    // contributor arrays.
    writer.writeObject(RESPONSE_FIELDS[11], taskflowPermissionConfiguration.marshaller())
    // __typename is written last, which matches the last slot of RESPONSE_FIELDS and the last read
    // in invoke.
    writer.writeString(RESPONSE_FIELDS[12], __typename)
  }

  companion object {
    /**
     * Thirteen descriptors, each required (optional = false). An entry's position is the only link
     * between this array, marshaller and invoke. Inserting a field at index 3, for example, would
     * make readString(RESPONSE_FIELDS[3]) fill nodeId from the new key unless every later index is
     * moved up by one.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        responseName = "id",
        fieldName = "id",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "workspaceId",
        fieldName = "workspaceId",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "name",
        fieldName = "name",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forString(
        responseName = "nodeId",
        fieldName = "nodeId",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forInt(
        responseName = "version",
        fieldName = "version",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forInt(
        responseName = "configurationVersion",
        fieldName = "configurationVersion",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "primaryField",
        fieldName = "primaryField",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forList(
        responseName = "secondaryFields",
        fieldName = "secondaryFields",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forList(
        responseName = "systemFields",
        fieldName = "systemFields",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "taskflowNodeConfiguration",
        fieldName = "taskflowNodeConfiguration",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forList(
        responseName = "views",
        fieldName = "views",
        arguments = null,
        optional = false,
        conditions = null
      ),
      ResponseField.forObject(
        responseName = "taskflowPermissionConfiguration",
        fieldName = "taskflowPermissionConfiguration",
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

    /**
     * GraphQL text for the selection that these classes mirror field by field. It spreads
     * TaskflowFieldFragment, TaskflowApprovalNode and TaskflowFillInNode. Under GraphQL
     * validation, any operation that includes this text must also include those fragment
     * definitions. Parallel-node branches spread only the approval and fill-in fragments, which is
     * why Branch.nodes uses Node and has no slot for a parallel node. A field added here is
     * ignored unless a class reads it.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment TaskflowFragment on Taskflow {\n  id\n  workspaceId\n  name\n  nodeId\n  version\n  configurationVersion\n  primaryField {\n    ...TaskflowFieldFragment\n    __typename\n  }\n  secondaryFields {\n    ...TaskflowFieldFragment\n    __typename\n  }\n  systemFields {\n    id\n    type\n    __typename\n  }\n  taskflowNodeConfiguration {\n    startNode {\n      id\n      name\n      next {\n        nodeId\n        __typename\n      }\n      initiators {\n        subjectId\n        subjectType\n        __typename\n      }\n      fields {\n        id\n        access\n        required\n        subFields {\n          id\n          access\n          required\n          __typename\n        }\n        __typename\n      }\n      formSchemaId\n      style {\n        submitButtonName\n        startButtonName\n        __typename\n      }\n      __typename\n    }\n    nodes {\n      ...TaskflowApprovalNode\n      ...TaskflowFillInNode\n      ... on TaskflowParallelNode {\n        id\n        name\n        next {\n          nodeId\n          __typename\n        }\n        branches {\n          startAt\n          name\n          nodes {\n            ...TaskflowApprovalNode\n            ...TaskflowFillInNode\n            __typename\n          }\n          end {\n            id\n            name\n            __typename\n          }\n          __typename\n        }\n        style {\n          submitButtonName\n          __typename\n        }\n        __typename\n      }\n      __typename\n    }\n    endNode {\n      id\n      name\n      __typename\n    }\n    __typename\n  }\n  views {\n    id\n    type\n    __typename\n  }\n  taskflowPermissionConfiguration {\n    admins {\n      subjectId\n      subjectType\n      __typename\n    }\n    allDataViewers {\n      subjectId\n      subjectType\n      __typename\n    }\n    contributors {\n      subjectId\n      subjectType\n      __typename\n    }\n    __typename\n  }\n  __typename\n}"

    /**
     * Wraps invoke in a ResponseFieldMapper. Apollo calls the mapper's map(reader) when it needs a
     * TaskflowFragment, and each call to Mapper() makes a new wrapper.
     */
    fun Mapper(): ResponseFieldMapper<TaskflowFragment> = ResponseFieldMapper { TaskflowFragment(it) }

    /**
     * Reads the fragment in the order of RESPONSE_FIELDS and returns the finished object.
     * reader.run makes the reader the receiver, so readString and readObject resolve against it.
     * Any forced null stops the read, and no partial object is returned.
     */
    operator fun invoke(reader: ResponseReader): TaskflowFragment = reader.run {
      // The !! turns a null from the reader into a NullPointerException. This is how the
      // non-optional rule of the selection is enforced on input.
      val id = readString(RESPONSE_FIELDS[0])!!
      val workspaceId = readString(RESPONSE_FIELDS[1])!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val nodeId = readString(RESPONSE_FIELDS[3])!!
      // readInt gives an Int?, which the !! makes non-null. There is no default value, so a
      // response without a version fails here rather than producing zero.
      val version = readInt(RESPONSE_FIELDS[4])!!
      val configurationVersion = readInt(RESPONSE_FIELDS[5])!!
      // readObject gives the lambda a reader scoped to the nested "primaryField" object.
      // PrimaryField therefore sees only that object's keys.
      val primaryField = readObject<PrimaryField>(RESPONSE_FIELDS[6]) { objectReader ->
        PrimaryField(objectReader)
      }!!
      // Each list item is read as an object. The outer !! rejects a null list, and map { it!! }
      // rejects any null element. For example, [a, null] throws on the second item, while [] gives
      // an empty list.
      val secondaryFields = readList<SecondaryField>(RESPONSE_FIELDS[7]) { itemReader ->
        itemReader.readObject<SecondaryField> { objectReader -> SecondaryField(objectReader) }
      }!!.map { it!! }
      // Same list handling as secondaryFields. Each element here is a SystemField, made of an id
      // and an enum type.
      val systemFields = readList<SystemField>(RESPONSE_FIELDS[8]) { itemReader ->
        itemReader.readObject<SystemField> { objectReader -> SystemField(objectReader) }
      }!!.map { it!! }
      // The whole node graph (start node, intermediate nodes with their branches, end node) is
      // built inside this single nested read. A null anywhere in it fails the entire fragment.
      val taskflowNodeConfiguration =
          readObject<TaskflowNodeConfiguration>(RESPONSE_FIELDS[9]) { objectReader ->
            TaskflowNodeConfiguration(objectReader)
          }!!
      // Views follow the same all-or-nothing list rule. A null view inside the array throws rather
      // than being skipped.
      val views = readList<View>(RESPONSE_FIELDS[10]) { itemReader ->
        itemReader.readObject<View> { objectReader -> View(objectReader) }
      }!!.map { it!! }
      // Reads the three subject lists. Each must be present, and none may contain null.
      val taskflowPermissionConfiguration =
          readObject<TaskflowPermissionConfiguration>(RESPONSE_FIELDS[11]) { objectReader ->
            TaskflowPermissionConfiguration(objectReader)
          }!!
      // __typename is read last, after the nested objects, matching the last slot of the array.
      // Its value replaces the "Taskflow" default of the constructor.
      val __typename = readString(RESPONSE_FIELDS[12])!!
      // Named arguments tie each local value to its property, so the order in which values were
      // read does not have to match the constructor's parameter order.
      TaskflowFragment(
        id = id,
        workspaceId = workspaceId,
        name = name,
        nodeId = nodeId,
        version = version,
        configurationVersion = configurationVersion,
        primaryField = primaryField,
        secondaryFields = secondaryFields,
        systemFields = systemFields,
        taskflowNodeConfiguration = taskflowNodeConfiguration,
        views = views,
        taskflowPermissionConfiguration = taskflowPermissionConfiguration,
        __typename = __typename
      )
    }
  }

  /**
   * Holds the table column selected through the TaskflowFieldFragment spread. Apart from
   * __typename, all of its data lives in fragments.
   */
  data class PrimaryField(
    val __typename: String = "TaskflowTableColumnOutput",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets Fragments write into the same writer. The fragment's fields
     * therefore share one object with __typename instead of being nested under a key of their own.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // marshaller() creates the fragment marshaller, and marshal(writer) runs it straight away
      // against the current writer.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 0 supplies the __typename that invoke reads. Both entries describe the same key.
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
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * Factory used wherever an Apollo API expects a mapper for this type. It delegates to
       * invoke.
       */
      fun Mapper(): ResponseFieldMapper<PrimaryField> = ResponseFieldMapper { PrimaryField(it) }

      /**
       * __typename comes first. After that the same reader, not a nested one, is passed to
       * Fragments, because the fields of a fragment spread sit in the same JSON object as
       * __typename.
       */
      operator fun invoke(reader: ResponseReader): PrimaryField = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PrimaryField(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds the TaskflowFieldFragment view of the enclosing column. This is the only fragment
     * selected for it.
     */
    data class Fragments(
      val taskflowFieldFragment: TaskflowFieldFragment
    ) {
      /**
       * writeFragment merges the fragment's own fields into the object currently being written.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(taskflowFieldFragment.marshaller())
      }

      companion object {
        /**
         * A fragment descriptor with conditions = null, which places no type condition on the
         * fragment, so it is read whatever the __typename is.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = null
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        /**
         * Builds TaskflowFieldFragment from the reader passed in by PrimaryField, which is still
         * positioned on the column object.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Because the entry has no condition, a null here means the reader produced no fragment
          // for a column that is required to have one, and the !! throws.
          val taskflowFieldFragment =
              readFragment<TaskflowFieldFragment>(RESPONSE_FIELDS[0]) { objectReader ->
                TaskflowFieldFragment(objectReader)
              }!!
          Fragments(
            taskflowFieldFragment = taskflowFieldFragment
          )
        }
      }

/**
 * A callable object that builds a TaskflowFieldFragment from a reader. It does the same work as
 * the lambda given to readFragment above, so it can be used wherever a Function1 is expected.
 */
object FieldFragmentReader : Function1<ResponseReader, TaskflowFieldFragment> {
      override fun invoke(reader: ResponseReader): TaskflowFieldFragment {
        return TaskflowFieldFragment(reader)
      }
    }
}
}

  /**
   * The same shape as PrimaryField, kept as a separate type. Each item of secondaryFields becomes
   * one of these, each with its own TaskflowFieldFragment.
   */
  data class SecondaryField(
    val __typename: String = "TaskflowTableColumnOutput",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into one object, like PrimaryField, so both
     * kinds of column produce the same layout.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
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
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<SecondaryField> = ResponseFieldMapper { SecondaryField(it) }

      /**
       * Reads __typename and then builds Fragments from the same reader, because the spread fields
       * are siblings of __typename in each list item.
       */
      operator fun invoke(reader: ResponseReader): SecondaryField = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        SecondaryField(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Wraps the TaskflowFieldFragment of one secondary column. The structure matches
     * PrimaryField.Fragments, but it is a separate class.
     */
    data class Fragments(
      val taskflowFieldFragment: TaskflowFieldFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(taskflowFieldFragment.marshaller())
      }

      companion object {
        /**
         * The descriptor has no type condition, so the fragment is read for every secondary
         * column.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = null
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Non-null is required. A list item whose fragment cannot be read throws here, and that
          // throw fails the whole secondaryFields list.
          val taskflowFieldFragment =
              readFragment<TaskflowFieldFragment>(RESPONSE_FIELDS[0]) { objectReader ->
                TaskflowFieldFragment(objectReader)
              }!!
          Fragments(
            taskflowFieldFragment = taskflowFieldFragment
          )
        }
      }

/**
 * Function1 wrapper with the same effect as the readFragment lambda. It returns a
 * TaskflowFieldFragment built from the given reader.
 */
object SecondaryFieldFragmentReader : Function1<ResponseReader, TaskflowFieldFragment> {
      override fun invoke(reader: ResponseReader): TaskflowFieldFragment {
        return TaskflowFieldFragment(reader)
      }
    }
}
}

  /**
   * One system column, made of an id and a TaskflowSystemColumnType value. Unlike the other two
   * column kinds it uses no fragment spread, so its fields are read directly.
   */
  data class SystemField(
    val id: String,
    val type: TaskflowSystemColumnType,
    val __typename: String = "TaskflowTableSystemColumnOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // The enum goes out as its rawValue string. Reading reverses this through safeValueOf, so
      // the value survives a write and a read.
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "type",
          fieldName = "type",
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

      fun Mapper(): ResponseFieldMapper<SystemField> = ResponseFieldMapper { SystemField(it) }

      operator fun invoke(reader: ResponseReader): SystemField = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        // The raw string is forced non-null before it reaches safeValueOf, so a null type fails at
        // the !! and is never converted.
        val type = TaskflowSystemColumnType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        SystemField(
          id = id,
          type = type,
          __typename = __typename
        )
      }
    }
  }

  /**
   * Link from the start node to the node that follows it. The target is named only by its nodeId
   * string; nothing here looks that node up.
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
        ResponseField.forString(
          responseName = "nodeId",
          fieldName = "nodeId",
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

      /**
       * Mapper for a single Next object, delegating to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Next> = ResponseFieldMapper { Next(it) }

      operator fun invoke(reader: ResponseReader): Next = reader.run {
        val nodeId = readString(RESPONSE_FIELDS[0])!!
        val __typename = readString(RESPONSE_FIELDS[1])!!
        Next(
          nodeId = nodeId,
          __typename = __typename
        )
      }
    }
  }

  /**
   * One subject allowed to start the taskflow: an id plus a TaskflowSubjectType. Admin,
   * AllDataViewer and Contributor share this exact shape but are separate types.
   */
  data class Initiator(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], subjectId)
      // subjectType is written as its raw string, the form that safeValueOf turns back into the
      // enum on read.
      writer.writeString(RESPONSE_FIELDS[1], subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "subjectId",
          fieldName = "subjectId",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "subjectType",
          fieldName = "subjectType",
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

      fun Mapper(): ResponseFieldMapper<Initiator> = ResponseFieldMapper { Initiator(it) }

      operator fun invoke(reader: ResponseReader): Initiator = reader.run {
        val subjectId = readString(RESPONSE_FIELDS[0])!!
        // The subject type string must be non-null. Its value is then mapped to the enum through
        // safeValueOf.
        val subjectType = TaskflowSubjectType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Initiator(
          subjectId = subjectId,
          subjectType = subjectType,
          __typename = __typename
        )
      }
    }
  }

  /**
   * One child entry of a Field. It has no subFields list of its own, so the selection allows only
   * one level of nesting.
   */
  data class SubField(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Each permission is written as its rawValue string, in list order. For example, a
      // two-element access list becomes a two-string array.
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "access",
          fieldName = "access",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forBoolean(
          responseName = "required",
          fieldName = "required",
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

      fun Mapper(): ResponseFieldMapper<SubField> = ResponseFieldMapper { SubField(it) }

      operator fun invoke(reader: ResponseReader): SubField = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        // Items are read as plain strings, not objects, and each one is converted with
        // safeValueOf. The list and its elements must both be non-null.
        val access = readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { itemReader ->
          TaskflowNodeFieldPermission.safeValueOf(itemReader.readString())
        }!!.map { it!! }
        // required has no default value. A null flag throws rather than becoming false.
        val required = readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = readString(RESPONSE_FIELDS[3])!!
        SubField(
          id = id,
          access = access,
          required = required,
          __typename = __typename
        )
      }
    }
  }

  /**
   * Per-node field settings: the access permissions, the required flag, and optional child
   * SubField entries.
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
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeString(item.rawValue) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      // When subFields is null, the callback receives null and forEach is skipped, so no items are
      // written. When it is non-null, each child is written through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[3], subFields) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * In this array only the subFields descriptor is marked optional = true, matching the
       * nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "access",
          fieldName = "access",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forBoolean(
          responseName = "required",
          fieldName = "required",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "subFields",
          fieldName = "subFields",
          arguments = null,
          optional = true,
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

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { Field(it) }

      /**
       * Reads the five entries in order. Only subFields may be absent. The other four are forced
       * with !!.
       */
      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val access = readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { itemReader ->
          TaskflowNodeFieldPermission.safeValueOf(itemReader.readString())
        }!!.map { it!! }
        val required = readBoolean(RESPONSE_FIELDS[2])!!
        // ?.map keeps a null list as null, so no exception is thrown for it. [] becomes an empty
        // list, and [x, null] still throws on the null element.
        val subFields = readList<SubField>(RESPONSE_FIELDS[3]) { itemReader ->
          itemReader.readObject<SubField> { objectReader -> SubField(objectReader) }
        }?.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[4])!!
        Field(
          id = id,
          access = access,
          required = required,
          subFields = subFields,
          __typename = __typename
        )
      }
    }

/**
 * Function2 version of the access-list lambda. It writes each permission's rawValue, and a null
 * list writes nothing.
 */
object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowNodeFieldPermission>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeString(value.rawValue)
      }
    }
  }

/**
 * Writes each SubField through its marshaller. It matches the subFields lambda in
 * Field.marshaller, including skipping a null list.
 */
object SubFieldListWriter : Function2<List<TaskflowFragment.SubField>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.SubField>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
}

  /**
   * Button labels of the start node. Both names are nullable and optional in RESPONSE_FIELDS, so
   * either may be missing.
   */
  data class Style(
    val submitButtonName: String?,
    val startButtonName: String?,
    val __typename: String = "TaskflowNodeStyle"
  ) {
    /**
     * Null names are passed straight to writeString, because the descriptors are optional and a
     * null value is allowed there.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], submitButtonName)
      writer.writeString(RESPONSE_FIELDS[1], startButtonName)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "submitButtonName",
          fieldName = "submitButtonName",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "startButtonName",
          fieldName = "startButtonName",
          arguments = null,
          optional = true,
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

      fun Mapper(): ResponseFieldMapper<Style> = ResponseFieldMapper { Style(it) }

      /**
       * Only __typename is forced. For example, {submitButtonName: null, startButtonName: "Go"}
       * gives Style(null, "Go", ...) without error.
       */
      operator fun invoke(reader: ResponseReader): Style = reader.run {
        val submitButtonName = readString(RESPONSE_FIELDS[0])
        val startButtonName = readString(RESPONSE_FIELDS[1])
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Style(
          submitButtonName = submitButtonName,
          startButtonName = startButtonName,
          __typename = __typename
        )
      }
    }
  }

  /**
   * The entry node of the taskflow. It holds its id and name, the following node, who may initiate
   * it, its field settings, an optional form schema id and an optional style.
   */
  data class StartNode(
    val id: String,
    val name: String,
    val next: Next,
    val initiators: List<Initiator>,
    val fields: List<Field>,
    val formSchemaId: String?,
    val style: Style?,
    val __typename: String = "TaskflowStartNode"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // next is required, so its marshaller is called directly with no null check.
      writer.writeObject(RESPONSE_FIELDS[2], next.marshaller())
      // Initiators are written in list order as nested objects.
      writer.writeList(RESPONSE_FIELDS[3], initiators) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      // Each Field writes its own access, required and optional subFields, so child entries are
      // written inside their parent.
      writer.writeList(RESPONSE_FIELDS[4], fields) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      // formSchemaId may be null. The optional descriptor at index 5 accepts a null written here.
      writer.writeString(RESPONSE_FIELDS[5], formSchemaId)
      // style?.marshaller() yields null when there is no style, so writeObject receives a null
      // marshaller for the optional index 6.
      writer.writeObject(RESPONSE_FIELDS[6], style?.marshaller())
      writer.writeString(RESPONSE_FIELDS[7], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "next",
          fieldName = "next",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "initiators",
          fieldName = "initiators",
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
        ),
        ResponseField.forString(
          responseName = "formSchemaId",
          fieldName = "formSchemaId",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "style",
          fieldName = "style",
          arguments = null,
          optional = true,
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

      fun Mapper(): ResponseFieldMapper<StartNode> = ResponseFieldMapper { StartNode(it) }

      /**
       * Reads all eight entries. id, name, next, initiators, fields and __typename are forced with
       * !!, while formSchemaId and style are kept as nullable.
       */
      operator fun invoke(reader: ResponseReader): StartNode = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        // next must be present, and its nested reader sees only the next object's keys.
        val next = readObject<Next>(RESPONSE_FIELDS[2]) { objectReader -> Next(objectReader) }!!
        // The initiator list must be present and free of nulls, but it may be empty.
        val initiators = readList<Initiator>(RESPONSE_FIELDS[3]) { itemReader ->
          itemReader.readObject<Initiator> { objectReader -> Initiator(objectReader) }
        }!!.map { it!! }
        // Every Field item is read with its own subFields handling, so a null subFields in one
        // field does not affect the others.
        val fields = readList<Field>(RESPONSE_FIELDS[4]) { itemReader ->
          itemReader.readObject<Field> { objectReader -> Field(objectReader) }
        }!!.map { it!! }
        // There is no !!, so a missing formSchemaId stays null rather than throwing.
        val formSchemaId = readString(RESPONSE_FIELDS[5])
        // An absent style object gives null here and is stored as such.
        val style = readObject<Style>(RESPONSE_FIELDS[6]) { objectReader -> Style(objectReader) }
        val __typename = readString(RESPONSE_FIELDS[7])!!
        StartNode(
          id = id,
          name = name,
          next = next,
          initiators = initiators,
          fields = fields,
          formSchemaId = formSchemaId,
          style = style,
          __typename = __typename
        )
      }

/**
 * Reads one list item as an object by passing FieldReader to readObject, mirroring the inline
 * lambda used for fields.
 */
object FieldItemReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Field> {
      override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Field {
        return reader.readObject(FieldReader)
      }
    }

/**
 * Builds a Field from a reader positioned on a single field object.
 */
object FieldReader : Function1<ResponseReader, TaskflowFragment.Field> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Field {
        return TaskflowFragment.Field(reader)
      }
    }

/**
 * Reads one initiator list item by handing InitiatorReader to readObject.
 */
object InitiatorItemReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Initiator> {
      override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Initiator {
        return reader.readObject(InitiatorReader)
      }
    }

/**
 * Builds an Initiator from a reader scoped to one subject object.
 */
object InitiatorReader : Function1<ResponseReader, TaskflowFragment.Initiator> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Initiator {
        return TaskflowFragment.Initiator(reader)
      }
    }

/**
 * Builds a Next from a reader positioned on the next object.
 */
object NextReader : Function1<ResponseReader, TaskflowFragment.Next> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Next {
        return TaskflowFragment.Next(reader)
      }
    }

/**
 * Builds a Style from a reader. This Style includes startButtonName, which Style1 lacks.
 */
object StyleReader : Function1<ResponseReader, TaskflowFragment.Style> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.Style {
        return TaskflowFragment.Style(reader)
      }
    }
}

/**
 * Writes every Field in the list through its marshaller. A null list writes no items.
 */
object FieldListWriter : Function2<List<TaskflowFragment.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.Field>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

/**
 * Writes every Initiator through its marshaller. A null list writes no items.
 */
object InitiatorListWriter : Function2<List<TaskflowFragment.Initiator>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<TaskflowFragment.Initiator>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
      list?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }
}

  /**
   * Common type for node variants that can write themselves. AsTaskflowParallelNode is the type
   * shown implementing it.
   */
  interface NodeTaskflowNode {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The next-node link of a parallel node. It has the same fields as Next but is a separate class.
   */
  data class Next1(
    val nodeId: String,
    val __typename: String = "TaskflowNodeNext"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], nodeId)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "nodeId",
          fieldName = "nodeId",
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

      fun Mapper(): ResponseFieldMapper<Next1> = ResponseFieldMapper { Next1(it) }

      operator fun invoke(reader: ResponseReader): Next1 = reader.run {
        val nodeId = readString(RESPONSE_FIELDS[0])!!
        val __typename = readString(RESPONSE_FIELDS[1])!!
        Next1(
          nodeId = nodeId,
          __typename = __typename
        )
      }
    }
  }

  /**
   * One node inside a parallel branch. Its content is only the approval or fill-in fragment,
   * because branches select no other node variants.
   */
  data class Node(
    val __typename: String = "TaskflowNode",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the matching fragment's fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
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
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { Node(it) }

      /**
       * Reads __typename first and then resolves the fragments against the same reader, so their
       * type conditions can be checked against that __typename.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Each slot is filled only when __typename equals its type condition, so at most one is
     * non-null for a given node. For any other node type both stay null.
     */
    data class Fragments(
      val taskflowApprovalNode: TaskflowApprovalNode?,
      val taskflowFillInNode: TaskflowFillInNode?
    ) {
      /**
       * Both fragments are written every time. The slot that is null passes a null marshaller, and
       * only the filled fragment adds fields.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(taskflowApprovalNode?.marshaller())
        writer.writeFragment(taskflowFillInNode?.marshaller())
      }

      companion object {
        /**
         * Two fragment descriptors, each guarded by a typeCondition naming exactly one concrete
         * node type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = listOf(
                  ResponseField.Condition.typeCondition(arrayOf("TaskflowApprovalNode"))
                )
            ),
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = listOf(
                  ResponseField.Condition.typeCondition(arrayOf("TaskflowFillInNode"))
                )
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        /**
         * Example: for __typename "TaskflowFillInNode", the first read returns null and the second
         * builds TaskflowFillInNode. Neither read is forced, so a non-matching type is not an
         * error.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val taskflowApprovalNode =
              readFragment<TaskflowApprovalNode>(RESPONSE_FIELDS[0]) { objectReader ->
                TaskflowApprovalNode(objectReader)
              }
          val taskflowFillInNode =
              readFragment<TaskflowFillInNode>(RESPONSE_FIELDS[1]) { objectReader ->
                TaskflowFillInNode(objectReader)
              }
          Fragments(
            taskflowApprovalNode = taskflowApprovalNode,
            taskflowFillInNode = taskflowFillInNode
          )
        }
      }

/**
 * Function1 form of the approval-fragment lambda. It builds TaskflowApprovalNode from the given
 * reader.
 */
object ApprovalNodeReader : Function1<ResponseReader, TaskflowApprovalNode> {
  override fun invoke(reader: ResponseReader): TaskflowApprovalNode {
    return TaskflowApprovalNode(reader) }
}

/**
 * Function1 form of the fill-in-fragment lambda. It builds TaskflowFillInNode from the given
 * reader.
 */
object FillInNodeReader : Function1<ResponseReader, TaskflowFillInNode> {
    override fun invoke(reader: ResponseReader): TaskflowFillInNode {
      return TaskflowFillInNode(reader)
    }
  }
}
}

  /**
   * The terminating node of one parallel branch, made of an id and a name. It has the same fields
   * as EndNode but is a separate class.
   */
  data class End(
    val id: String,
    val name: String,
    val __typename: String = "TaskflowEndNode"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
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

      fun Mapper(): ResponseFieldMapper<End> = ResponseFieldMapper { End(it) }

      operator fun invoke(reader: ResponseReader): End = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val __typename = readString(RESPONSE_FIELDS[2])!!
        End(
          id = id,
          name = name,
          __typename = __typename
        )
      }
    }
  }

  /**
   * One branch of a parallel node: its startAt string, a name, the list of nodes inside it, and
   * its own end node.
   */
  data class Branch(
    val startAt: String,
    val name: String,
    val nodes: List<Node>,
    val end: End,
    val __typename: String = "TaskflowParallelNodeBranch"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], startAt)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // Each branch node writes its fragment content through Node.marshaller. An empty branch
      // writes an empty array.
      writer.writeList(RESPONSE_FIELDS[2], nodes) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      // The branch end is required and is written as a nested object.
      writer.writeObject(RESPONSE_FIELDS[3], end.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "startAt",
          fieldName = "startAt",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "nodes",
          fieldName = "nodes",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "end",
          fieldName = "end",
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

      fun Mapper(): ResponseFieldMapper<Branch> = ResponseFieldMapper { Branch(it) }

      /**
       * Reads the five entries in order. All of them are forced, so a branch missing its end or
       * its node list fails the read.
       */
      operator fun invoke(reader: ResponseReader): Branch = reader.run {
        val startAt = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        // Every branch node must be non-null. A null element throws, and the throw fails the
        // branch and with it the enclosing parallel node.
        val nodes = readList<Node>(RESPONSE_FIELDS[2]) { itemReader ->
          itemReader.readObject<Node> { objectReader -> Node(objectReader) }
        }!!.map { it!! }
        val end = readObject<End>(RESPONSE_FIELDS[3]) { objectReader -> End(objectReader) }!!
        val __typename = readString(RESPONSE_FIELDS[4])!!
        Branch(
          startAt = startAt,
          name = name,
          nodes = nodes,
          end = end,
          __typename = __typename
        )
      }
    }
  }

  /**
   * Style of a parallel node. Its selection asks only for submitButtonName, so unlike Style it has
   * no startButtonName.
   */
  data class Style1(
    val submitButtonName: String?,
    val __typename: String = "TaskflowNodeStyle"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], submitButtonName)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "submitButtonName",
          fieldName = "submitButtonName",
          arguments = null,
          optional = true,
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

      fun Mapper(): ResponseFieldMapper<Style1> = ResponseFieldMapper { Style1(it) }

      /**
       * submitButtonName may be null without error. Only __typename is required.
       */
      operator fun invoke(reader: ResponseReader): Style1 = reader.run {
        val submitButtonName = readString(RESPONSE_FIELDS[0])
        val __typename = readString(RESPONSE_FIELDS[1])!!
        Style1(
          submitButtonName = submitButtonName,
          __typename = __typename
        )
      }
    }
  }

  /**
   * The parallel-node variant of a top-level node. It is filled only when __typename is
   * "TaskflowParallelNode", and its style is optional.
   */
  data class AsTaskflowParallelNode(
    val __typename: String = "TaskflowParallelNode",
    val id: String,
    val name: String,
    val next: Next1,
    val branches: List<Branch>,
    val style: Style1?
  ) : NodeTaskflowNode {
    /**
     * Writes its own __typename at index 0 before its other fields. Inside Node1 it writes into
     * the same object as Node1's fields.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeObject(RESPONSE_FIELDS[3], next.marshaller())
      // Each Branch writes its nodes and end node, so all of a parallel node's branches end up
      // below this one key.
      writer.writeList(RESPONSE_FIELDS[4], branches) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      // A missing style passes null to writeObject for the optional index 5.
      writer.writeObject(RESPONSE_FIELDS[5], style?.marshaller())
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
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "next",
          fieldName = "next",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "branches",
          fieldName = "branches",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "style",
          fieldName = "style",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      fun Mapper(): ResponseFieldMapper<AsTaskflowParallelNode> =
          ResponseFieldMapper { AsTaskflowParallelNode(it) }

      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): AsTaskflowParallelNode = reader.run {
        // The parallel node reads __typename for itself from the same object that Node1 has
        // already read it from.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val name = readString(RESPONSE_FIELDS[2])!!
        // next is required, and it is read into Next1 rather than Next.
        val next = readObject<Next1>(RESPONSE_FIELDS[3]) { objectReader -> Next1(objectReader) }!!
        // The list is taken as read, without a per-item null check.
        val branches = readList<Branch>(RESPONSE_FIELDS[4]) { itemReader ->
          itemReader.readObject<Branch> { objectReader -> Branch(objectReader) }
        }!! as List<Branch>
        // Read without !!, so a parallel node without a style keeps null.
        val style = readObject<Style1>(RESPONSE_FIELDS[5]) { objectReader -> Style1(objectReader) }
        AsTaskflowParallelNode(
          __typename = __typename,
          id = id,
          name = name,
          next = next,
          branches = branches,
          style = style
        )
      }
    }
  }

  /**
   * One top-level node in the configuration. An approval or fill-in node fills a slot of
   * fragments, and a parallel node fills asTaskflowParallelNode.
   */
  data class Node1(
    val __typename: String = "TaskflowNode",
    val fragments: Fragments,
    val asTaskflowParallelNode: AsTaskflowParallelNode?
  ) {
    /**
     * Writes __typename, then both fragment slots, then the parallel variant. Null slots pass null
     * marshallers, so only the variant that matches __typename adds fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
      writer.writeFragment(asTaskflowParallelNode?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the __typename that invoke reads. Index 2 carries the "TaskflowParallelNode"
       * condition used for asTaskflowParallelNode.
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
              ResponseField.Condition.typeCondition(arrayOf("TaskflowParallelNode"))
            )
        )
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { Node1(it) }

      /**
       * Example: for __typename "TaskflowParallelNode", both fragment slots come back null and
       * asTaskflowParallelNode is filled. For "TaskflowApprovalNode" the reverse happens.
       */
      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        // Not forced, so a null result simply means the node is not a parallel node.
        val asTaskflowParallelNode =
            readFragment<AsTaskflowParallelNode>(RESPONSE_FIELDS[2]) { objectReader ->
              AsTaskflowParallelNode(objectReader)
            }
        Node1(
          __typename = __typename,
          fragments = fragments,
          asTaskflowParallelNode = asTaskflowParallelNode
        )
      }

/**
 * Function1 form of the parallel-node lambda. It builds AsTaskflowParallelNode from the given
 * reader.
 */
object ParallelNodeReader : Function1<ResponseReader, TaskflowFragment.AsTaskflowParallelNode> {
      override fun invoke(reader: ResponseReader): TaskflowFragment.AsTaskflowParallelNode {
        return TaskflowFragment.AsTaskflowParallelNode(reader)
      }
    }
}

    /**
     * Fragment slots for a top-level node. The conditions are the same as in Node.Fragments, but
     * this is a separate class nested in Node1.
     */
    data class Fragments(
      val taskflowApprovalNode: TaskflowApprovalNode?,
      val taskflowFillInNode: TaskflowFillInNode?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(taskflowApprovalNode?.marshaller())
        writer.writeFragment(taskflowFillInNode?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = listOf(
                  ResponseField.Condition.typeCondition(arrayOf("TaskflowApprovalNode"))
                )
            ),
          ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = listOf(
                  ResponseField.Condition.typeCondition(arrayOf("TaskflowFillInNode"))
                )
            )
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        /**
         * Each readFragment checks its own type condition against the node's __typename. Neither
         * result is forced with !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val taskflowApprovalNode =
              readFragment<TaskflowApprovalNode>(RESPONSE_FIELDS[0]) { objectReader ->
                TaskflowApprovalNode(objectReader)
              }
          val taskflowFillInNode =
              readFragment<TaskflowFillInNode>(RESPONSE_FIELDS[1]) { objectReader ->
                TaskflowFillInNode(objectReader)
              }
          Fragments(
            taskflowApprovalNode = taskflowApprovalNode,
            taskflowFillInNode = taskflowFillInNode
          )
        }
      }

/**
 * Builds TaskflowApprovalNode from a reader. It does the same work as the lambda in
 * Node1.Fragments.invoke.
 */
object Node1ApprovalNodeReader : Function1<ResponseReader, TaskflowApprovalNode> {
      override fun invoke(reader: ResponseReader): TaskflowApprovalNode {
        return TaskflowApprovalNode(reader)
      }
    }

/**
 * Builds TaskflowFillInNode from a reader. It does the same work as the lambda in
 * Node1.Fragments.invoke.
 */
object Node1FillInNodeReader : Function1<ResponseReader, TaskflowFillInNode> {
      override fun invoke(reader: ResponseReader): TaskflowFillInNode {
        return TaskflowFillInNode(reader)
      }
    }
}
}

  /**
   * The final node of the whole configuration, made of an id and a name.
   */
  data class EndNode(
    val id: String,
    val name: String,
    val __typename: String = "TaskflowEndNode"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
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

      fun Mapper(): ResponseFieldMapper<EndNode> = ResponseFieldMapper { EndNode(it) }

      operator fun invoke(reader: ResponseReader): EndNode = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val __typename = readString(RESPONSE_FIELDS[2])!!
        EndNode(
          id = id,
          name = name,
          __typename = __typename
        )
      }
    }
  }

  /**
   * The full node graph: one start node, an ordered list of top-level nodes, and one end node.
   */
  data class TaskflowNodeConfiguration(
    val startNode: StartNode,
    val nodes: List<Node1>,
    val endNode: EndNode,
    val __typename: String = "TaskflowNodeConfiguration"
  ) {
    /**
     * Writes the start node, then the list of nodes, then the end node and __typename, matching
     * indexes 0 to 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], startNode.marshaller())
      // Each Node1 writes only the variant its __typename selected, so approval, fill-in and
      // parallel nodes can sit together in one array.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[2], endNode.marshaller())
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "startNode",
          fieldName = "startNode",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "nodes",
          fieldName = "nodes",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "endNode",
          fieldName = "endNode",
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

      fun Mapper(): ResponseFieldMapper<TaskflowNodeConfiguration> =
          ResponseFieldMapper { TaskflowNodeConfiguration(it) }

      /**
       * Start node, node list and end node are all forced. A configuration missing any of them
       * throws before __typename is read.
       */
      operator fun invoke(reader: ResponseReader): TaskflowNodeConfiguration = reader.run {
        val startNode = readObject<StartNode>(RESPONSE_FIELDS[0]) { objectReader ->
          StartNode(objectReader)
        }!!
        // Nodes keep the server's order. An empty array is allowed, but a null element throws.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { itemReader ->
          itemReader.readObject<Node1> { objectReader -> Node1(objectReader) }
        }!!.map { it!! }
        val endNode = readObject<EndNode>(RESPONSE_FIELDS[2]) { objectReader ->
          EndNode(objectReader)
        }!!
        val __typename = readString(RESPONSE_FIELDS[3])!!
        TaskflowNodeConfiguration(
          startNode = startNode,
          nodes = nodes,
          endNode = endNode,
          __typename = __typename
        )
      }
    }
  }

  /**
   * One view of the taskflow, made of an id and a TaskflowViewType.
   */
  data class View(
    val id: String,
    val type: TaskflowViewType,
    val __typename: String = "TaskflowView"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "type",
          fieldName = "type",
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

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { View(it) }

      operator fun invoke(reader: ResponseReader): View = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        // The view type string must be present and is then mapped to the enum through safeValueOf.
        val type = TaskflowViewType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        View(
          id = id,
          type = type,
          __typename = __typename
        )
      }
    }
  }

  /**
   * A subject with admin rights. It has the same fields as Initiator, AllDataViewer and
   * Contributor, but each is its own class.
   */
  data class Admin(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], subjectId)
      writer.writeString(RESPONSE_FIELDS[1], subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "subjectId",
          fieldName = "subjectId",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "subjectType",
          fieldName = "subjectType",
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

      fun Mapper(): ResponseFieldMapper<Admin> = ResponseFieldMapper { Admin(it) }

      operator fun invoke(reader: ResponseReader): Admin = reader.run {
        val subjectId = readString(RESPONSE_FIELDS[0])!!
        val subjectType = TaskflowSubjectType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Admin(
          subjectId = subjectId,
          subjectType = subjectType,
          __typename = __typename
        )
      }
    }
  }

  /**
   * A subject listed under allDataViewers. Its layout and read rules match Admin.
   */
  data class AllDataViewer(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], subjectId)
      writer.writeString(RESPONSE_FIELDS[1], subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "subjectId",
          fieldName = "subjectId",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "subjectType",
          fieldName = "subjectType",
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

      fun Mapper(): ResponseFieldMapper<AllDataViewer> = ResponseFieldMapper { AllDataViewer(it) }

      operator fun invoke(reader: ResponseReader): AllDataViewer = reader.run {
        val subjectId = readString(RESPONSE_FIELDS[0])!!
        val subjectType = TaskflowSubjectType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        AllDataViewer(
          subjectId = subjectId,
          subjectType = subjectType,
          __typename = __typename
        )
      }
    }
  }

  /**
   * A subject listed under contributors. Its layout and read rules match Admin.
   */
  data class Contributor(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], subjectId)
      writer.writeString(RESPONSE_FIELDS[1], subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "subjectId",
          fieldName = "subjectId",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "subjectType",
          fieldName = "subjectType",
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

      fun Mapper(): ResponseFieldMapper<Contributor> = ResponseFieldMapper { Contributor(it) }

      operator fun invoke(reader: ResponseReader): Contributor = reader.run {
        val subjectId = readString(RESPONSE_FIELDS[0])!!
        val subjectType = TaskflowSubjectType.safeValueOf(readString(RESPONSE_FIELDS[1])!!)
        val __typename = readString(RESPONSE_FIELDS[2])!!
        Contributor(
          subjectId = subjectId,
          subjectType = subjectType,
          __typename = __typename
        )
      }
    }
  }

  /**
   * The three subject lists that make up the taskflow's permissions.
   */
  data class TaskflowPermissionConfiguration(
    val admins: List<Admin>,
    val allDataViewers: List<AllDataViewer>,
    val contributors: List<Contributor>,
    val __typename: String = "TaskflowPermissionConfiguration"
  ) {
    /**
     * The three lists are written in descriptor order. An empty list still writes its key with an
     * empty array.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], admins) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[1], allDataViewers) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[2], contributors) { value, listItemWriter ->
        value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          responseName = "admins",
          fieldName = "admins",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "allDataViewers",
          fieldName = "allDataViewers",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "contributors",
          fieldName = "contributors",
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

      fun Mapper(): ResponseFieldMapper<TaskflowPermissionConfiguration> =
          ResponseFieldMapper { TaskflowPermissionConfiguration(it) }

      /**
       * Each list must be present and free of nulls but may be empty. For example, admins [] with
       * contributors [c] reads without error.
       */
      operator fun invoke(reader: ResponseReader): TaskflowPermissionConfiguration = reader.run {
        val admins = readList<Admin>(RESPONSE_FIELDS[0]) { itemReader ->
          itemReader.readObject<Admin> { objectReader -> Admin(objectReader) }
        }!!.map { it!! }
        val allDataViewers = readList<AllDataViewer>(RESPONSE_FIELDS[1]) { itemReader ->
          itemReader.readObject<AllDataViewer> { objectReader -> AllDataViewer(objectReader) }
        }!!.map { it!! }
        val contributors = readList<Contributor>(RESPONSE_FIELDS[2]) { itemReader ->
          itemReader.readObject<Contributor> { objectReader -> Contributor(objectReader) }
        }!!.map { it!! }
        val __typename = readString(RESPONSE_FIELDS[3])!!
        TaskflowPermissionConfiguration(
          admins = admins,
          allDataViewers = allDataViewers,
          contributors = contributors,
          __typename = __typename
        )
      }
    }
  }

    
    /**
     * Function1 that delegates to Admin.invoke. It is a single shared instance because it is
     * declared as an object.
     */
    object AdminReader : Function1<ResponseReader, Admin> {
        
        override fun invoke(reader: ResponseReader): Admin = Admin.invoke(reader)
        
  }

    
    object AdminListReader : Function1<ResponseReader.ListItemReader, Admin> {
        
        /**
         * readObject gives the lambda a reader scoped to the item's object. That inner parameter
         * shadows the outer list-item reader of the same name.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): Admin = reader.readObject<Admin> { reader ->
            
        AdminReader(reader)
        }
        
  }

    
    object PermissionReader : Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission> {
        
        /**
         * Converts one string list item to a permission through safeValueOf.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission = TaskflowNodeFieldPermission.safeValueOf(reader.readString())
        
  }

    
    object ContributorReader : Function1<ResponseReader, Contributor> {
        
        /**
         * Delegates to Contributor.invoke.
         */
        override fun invoke(reader: ResponseReader): Contributor = Contributor.invoke(reader)
        
  }

    
    object ContributorListReader : Function1<ResponseReader.ListItemReader, Contributor> {
        
        /**
         * Reads one contributor list item as an object through ContributorReader.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): Contributor = reader.readObject<Contributor> { reader ->
            
        ContributorReader(reader)
        }
        
  }

    
    object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * The explicit null check gives the same result as ?.forEach: a null list writes no items,
         * and a non-null list writes each rawValue in order.
         */
        override fun invoke(value: List<TaskflowNodeFieldPermission>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeString(element.rawValue)
                }
            }
        }
        
  }

    
    object AdminListWriter : Function2<List<Admin>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each Admin through its marshaller. A null list writes nothing.
         */
        override fun invoke(value: List<Admin>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object AllDataViewerReader : Function1<ResponseReader, AllDataViewer> {
        
        /**
         * Delegates to AllDataViewer.invoke.
         */
        override fun invoke(reader: ResponseReader): AllDataViewer = AllDataViewer.invoke(reader)
        
  }

    
    object AllDataViewerListReader : Function1<ResponseReader.ListItemReader, AllDataViewer> {
        
        /**
         * Reads one all-data-viewer list item through AllDataViewerReader on a nested object
         * reader.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): AllDataViewer = reader.readObject<AllDataViewer> { reader ->
            
        AllDataViewerReader(reader)
        }
        
  }

    
    object StartNodeReader : Function1<ResponseReader, StartNode> {
        
        /**
         * Delegates to StartNode.invoke, so the reader must already be positioned on a start-node
         * object.
         */
        override fun invoke(reader: ResponseReader): StartNode = StartNode.invoke(reader)
        
  }

    
    object Node1Reader : Function1<ResponseReader, Node1> {
        
        /**
         * Delegates to Node1.invoke, which resolves the node's variant from __typename.
         */
        override fun invoke(reader: ResponseReader): Node1 = Node1.invoke(reader)
        
  }

    
    object Node1ListReader : Function1<ResponseReader.ListItemReader, Node1> {
        
        /**
         * Reads one top-level node list item by passing Node1Reader to readObject.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): Node1 = reader.readObject<Node1> { reader ->
            
        Node1Reader(reader)
        }
        
  }

    
    object EndNodeReader : Function1<ResponseReader, EndNode> {
        
        /**
         * Delegates to EndNode.invoke.
         */
        override fun invoke(reader: ResponseReader): EndNode = EndNode.invoke(reader)
        
  }

    
    object ViewMapper : ResponseFieldMapper<View> {
        
        /**
         * Implements ResponseFieldMapper directly, so one object instance serves every call.
         * View.Mapper() builds a new wrapper on each call instead.
         */
        override fun map(reader: ResponseReader): View = View.invoke(reader)
        
  }

    
    object AllDataViewerListWriter : Function2<List<AllDataViewer>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each AllDataViewer through its marshaller. A null list writes nothing.
         */
        override fun invoke(value: List<AllDataViewer>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object ContributorListWriter : Function2<List<Contributor>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each Contributor through its marshaller. A null list writes nothing.
         */
        override fun invoke(value: List<Contributor>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object Node1ListWriter : Function2<List<Node1>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each Node1, and each one writes only its selected variant.
         */
        override fun invoke(value: List<Node1>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object SystemFieldListWriter : Function2<List<SystemField>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each SystemField as an object holding id, raw enum string and __typename.
         */
        override fun invoke(value: List<SystemField>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object TaskflowPermissionConfigurationMapper : ResponseFieldMapper<TaskflowPermissionConfiguration> {
        
        /**
         * A single mapper instance that delegates to TaskflowPermissionConfiguration.invoke.
         */
        override fun map(reader: ResponseReader): TaskflowPermissionConfiguration = TaskflowPermissionConfiguration.invoke(reader)
        
  }

    
    object ViewListWriter : Function2<List<View>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each View through its marshaller. A null list writes no items.
         */
        override fun invoke(value: List<View>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object TaskflowNodeConfigurationMapper : ResponseFieldMapper<TaskflowNodeConfiguration> {
        
        /**
         * A single mapper instance that delegates to TaskflowNodeConfiguration.invoke, which reads
         * the whole node graph.
         */
        override fun map(reader: ResponseReader): TaskflowNodeConfiguration = TaskflowNodeConfiguration.invoke(reader)
        
  }

    
    object SecondaryFieldListWriter : Function2<List<SecondaryField>?, ResponseWriter.ListItemWriter, Unit> {
        
        /**
         * Writes each SecondaryField, and each one merges its TaskflowFieldFragment fields into
         * its own object.
         */
        override fun invoke(value: List<SecondaryField>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }

    
    object SystemFieldMapper : ResponseFieldMapper<SystemField> {
        
        /**
         * A single mapper instance that delegates to SystemField.invoke.
         */
        override fun map(reader: ResponseReader): SystemField = SystemField.invoke(reader)
        
  }
}
