package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowTaskUserType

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
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.h(RESPONSE_FIELDS[0], taskId)
            writer.h(RESPONSE_FIELDS[1], nodeId)
            writer.h(RESPONSE_FIELDS[2], type.rawValue)
            writer.h(RESPONSE_FIELDS[3], status.rawValue)
            writer.b(RESPONSE_FIELDS[4], isCompletedBy)
            writer.b(RESPONSE_FIELDS[5], isRejectedTo)
            writer.h(RESPONSE_FIELDS[6], userType.rawValue)
            // Null entries are passed on as null through ?.; when the whole list is null the item
            // loop is skipped.
            writer.f(RESPONSE_FIELDS[7], columns) { value, listItemWriter ->
                if (value != null) {
                    for (`value_` in value) {
                        listItemWriter.b(`value_`?.marshaller())
                    }
                }
            }
            writer.h(RESPONSE_FIELDS[8], __typename)
        }
    }

    data class Column(
        val id: String,
        val access: List<TaskflowNodeFieldPermission>,
        val required: Boolean,
        val __typename: String = "TaskflowNodeField"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.h(RESPONSE_FIELDS[0], id)
                writer.f(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
                    if (value != null) {
                        for (`value_` in value) {
                            listItemWriter.a(`value_`.rawValue)
                        }
                    }
                }
                writer.b(RESPONSE_FIELDS[2], required)
                writer.h(RESPONSE_FIELDS[3], __typename)
            }
        }

        companion object {
            /**
             * Index order here must match the RESPONSE_FIELDS[n] uses in Column.marshaller() and
             * Column.invoke().
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.i("id", "id", null, false, null),
                ResponseField.g("access", "access", null, false, null),
                ResponseField.a("required", "required", null, false, null),
                ResponseField.i("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper { reader ->
                Column.invoke(reader)
            }

            operator fun invoke(reader: ResponseReader): Column {
                val id = reader.c(RESPONSE_FIELDS[0])!!
                // Unlike columns, access allows no nulls. A null list or any null element fails
                // the !! checks, which keeps access a non-null List.
                val access = reader.g(
                    RESPONSE_FIELDS[1]
                ) { reader ->
                    TaskflowNodeFieldPermission.safeValueOf(reader.c())
                }!!.map { it!! }
                val required = reader.f(RESPONSE_FIELDS[2])!!
                val __typename = reader.c(RESPONSE_FIELDS[3])!!
                return Column(id, access, required, __typename)
            }
        }
    }

    companion object {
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
         * Positions in this array are the indices used by both marshaller() and invoke().
         * Inserting or reordering an entry means updating every RESPONSE_FIELDS[n] below. The
         * order mirrors the field order in FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.i("taskId", "taskId", null, false, null),
            ResponseField.i("nodeId", "nodeId", null, false, null),
            ResponseField.d("type", "type", null, false, null),
            ResponseField.d("status", "status", null, false, null),
            ResponseField.a("isCompletedBy", "isCompletedBy", null, false, null),
            ResponseField.a("isRejectedTo", "isRejectedTo", null, false, null),
            ResponseField.d("userType", "userType", null, false, null),
            ResponseField.g("columns", "columns", null, true, null),
            ResponseField.i("__typename", "__typename", null, false, null)
        )

        fun Mapper(): ResponseFieldMapper<TaskflowTask> = ResponseFieldMapper { reader ->
            TaskflowTask.invoke(reader)
        }

        /**
         * Every field except columns is forced with !!. A missing or null value for any of them
         * throws NullPointerException rather than producing a partially filled task.
         */
        operator fun invoke(reader: ResponseReader): TaskflowTask {
            val taskId = reader.c(RESPONSE_FIELDS[0])!!
            val nodeId = reader.c(RESPONSE_FIELDS[1])!!
            val type = TaskflowTaskType.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!)
            val status = TaskflowTaskStatus.safeValueOf(reader.c(RESPONSE_FIELDS[3])!!)
            val isCompletedBy = reader.f(RESPONSE_FIELDS[4])!!
            val isRejectedTo = reader.f(RESPONSE_FIELDS[5])!!
            val userType = TaskflowTaskUserType.safeValueOf(reader.c(RESPONSE_FIELDS[6])!!)
            // Left without !!, so both a null list and null entries inside it reach the nullable
            // List<Column?>? unchanged.
            val columns = reader.g(
                RESPONSE_FIELDS[7]
            ) { reader0 ->
                reader0.b { reader ->
                    Column.invoke(reader)
                }
            }
            // The value read here replaces the constructor default, so the stored __typename is
            // whatever the response carries.
            val __typename = reader.c(RESPONSE_FIELDS[8])!!
            return TaskflowTask(taskId, nodeId, type, status, isCompletedBy, isRejectedTo, userType, columns, __typename)
        }
    }
}
