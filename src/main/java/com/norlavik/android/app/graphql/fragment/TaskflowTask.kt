/*
 * Reads a task fragment out of a GraphQL response into an immutable value and writes it back
 * through Apollo's reader and marshaller interfaces. Each class keeps a private RESPONSE_FIELDS
 * array that both invoke (reading) and marshaller (writing) use by index, so the array order and
 * those indices must stay in step. Each columns entry is handled by the nested Column, which
 * invoke and marshaller call for every list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowTaskUserType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TaskflowTask(
    val taskId: String,
    val nodeId: String,
    val type: TaskflowTaskType,
    val status: TaskflowTaskStatus,
    val isCompletedBy: Boolean,
    val isRejectedTo: Boolean,
    val userType: TaskflowTaskUserType,
    val columns: List<Column?>?,
    val __typename: String = "TaskflowTask"
) {
    /**
     * Writes every property under the field at the same index invoke reads it from. Enum
     * properties are written as their rawValue strings.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], taskId)
            writer.writeString(RESPONSE_FIELDS[1], nodeId)
            writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[4], isCompletedBy)
            writer.writeBoolean(RESPONSE_FIELDS[5], isRejectedTo)
            writer.writeString(RESPONSE_FIELDS[6], userType.rawValue)
            // When columns is null the lambda gets null and writes no items. A null entry inside
            // the list reaches writeObject as null through the safe call.
            writer.writeList(RESPONSE_FIELDS[7], columns) { value, listItemWriter ->
                if (value != null) {
                    for (`value_` in value) {
                        listItemWriter.writeObject(`value_`?.marshaller())
                    }
                }
            }
            writer.writeString(RESPONSE_FIELDS[8], __typename)
        }
    }

    /**
     * One field of a task node. Only its id, its access list and whether it is required are
     * mapped.
     */
    data class Column(
        val id: String,
        val access: List<TaskflowNodeFieldPermission>,
        val required: Boolean,
        val __typename: String = "TaskflowNodeField"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                // access has a non-null type here, so the null check in the lambda only guards the
                // writer's signature.
                writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
                    if (value != null) {
                        for (`value_` in value) {
                            listItemWriter.writeString(`value_`.rawValue)
                        }
                    }
                }
                writer.writeBoolean(RESPONSE_FIELDS[2], required)
                writer.writeString(RESPONSE_FIELDS[3], __typename)
            }
        }

        companion object {
            /**
             * Every field is declared non-optional (false), which matches the `!!` reads in
             * invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forList("access", "access", null, false, null),
                ResponseField.forBoolean("required", "required", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper { reader ->
                Column.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Column {
                // Each `!!` here throws NullPointerException if the response lacks the field or
                // holds null.
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                // Each list item is read as a string and converted with safeValueOf. `!!.map {
                // it!! }` then throws if the list itself or any converted entry is null.
                val access = reader.readList(
                    RESPONSE_FIELDS[1]
                ) { reader ->
                    TaskflowNodeFieldPermission.safeValueOf(reader.readString())
                }!!.map { it!! }
                val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!
                return Column(id, access, required, __typename)
            }
        }
    }

    companion object {
        /**
         * Query text for the fragment. Its selection names match the field names in the
         * RESPONSE_FIELDS arrays.
         */
        val FRAGMENT_DEFINITION: String = """fragment TaskflowTask on TaskflowTask {
  taskId
  nodeId
  type
  status
  isCompletedBy
  isRejectedTo
  userType
  columns {
    id
    access
    required
    __typename
  }
  __typename
}"""


        /**
         * columns is the only field marked optional (true), matching its nullable List<Column?>?
         * type.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("taskId", "taskId", null, false, null),
            ResponseField.forString("nodeId", "nodeId", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forEnum("status", "status", null, false, null),
            ResponseField.forBoolean("isCompletedBy", "isCompletedBy", null, false, null),
            ResponseField.forBoolean("isRejectedTo", "isRejectedTo", null, false, null),
            ResponseField.forEnum("userType", "userType", null, false, null),
            ResponseField.forList("columns", "columns", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun Mapper(): ResponseFieldMapper<TaskflowTask> = ResponseFieldMapper { reader ->
            TaskflowTask.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): TaskflowTask {
            val taskId = reader.readString(RESPONSE_FIELDS[0])!!
            val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
            // The three enum fields arrive as strings. The string must be present, then
            // safeValueOf converts it.
            val type = TaskflowTaskType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
            val status = TaskflowTaskStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
            val isCompletedBy = reader.readBoolean(RESPONSE_FIELDS[4])!!
            val isRejectedTo = reader.readBoolean(RESPONSE_FIELDS[5])!!
            val userType = TaskflowTaskUserType.safeValueOf(reader.readString(RESPONSE_FIELDS[6])!!)
            // Read without `!!`, so a missing or null columns list stays null. Each element is
            // read as a nested object and built by Column.invoke.
            val columns = reader.readList(
                RESPONSE_FIELDS[7]
            ) { reader0 ->
                reader0.readObject { reader ->
                    Column.invoke(reader)
                }
            }
            val __typename = reader.readString(RESPONSE_FIELDS[8])!!
            // Arguments follow the constructor order, which differs from nothing in
            // RESPONSE_FIELDS, so reordering either one needs care.
            return TaskflowTask(taskId, nodeId, type, status, isCompletedBy, isRejectedTo, userType, columns, __typename)
        }
    }
}
