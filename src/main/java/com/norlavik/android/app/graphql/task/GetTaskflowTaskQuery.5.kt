package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowTaskUserType
import i2.o_2
import i2.p_2
import i2.q_2
import i2.s_2
import k2.m_2
import k2.n_2

class GetTaskflowTaskQuery : q_2<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, o_2.c_2> {

    companion object {
        /**
         * Each ${'$'} yields a literal dollar sign. A bare $privacyId in a raw string would be
         * read as a Kotlin template and fail to compile. The two variables feed the server's
         * privacyTableId and rowId arguments, and trimIndent strips the shared leading
         * indentation.
         */
        val QUERY_DOCUMENT: String = """
            query GetTaskFlowTask(${'$'}privacyId: String!, ${'$'}taskId: String!) {
                getTaskFlowTask(privacyTableId: ${'$'}privacyId, rowId: ${'$'}taskId) {
                    taskId
                    nodeId
                    type
                    status
                    isCompletedBy
                    userType
                    columns {
                        ... TaskflowTableColumnOutput
                    }
                }
            }
            fragment TaskflowTableColumnOutput on TaskflowTableColumnOutput {
                id
                name
                type
                sourceTableId
                syncTableColumnFilterId
                access
                typeOptions
                isDefault
            }
        """.trimIndent()

        /**
         * The name of this GraphQL query.
         */
        val OPERATION_NAME: p_2 = object : p_2 {
            // This name must stay equal to the operation name declared in QUERY_DOCUMENT.
            override fun name(): String {
                return "GetTaskFlowTask"
            }
        }
    }

    /**
     * This is the root of the response. It holds the single getTaskFlowTask field, which is
     * nullable.
     */
    data class Data(
        val getTaskFlowTask: Task?
    ) : o_2.Data {

        companion object {
            /**
             * The fourth argument is true because getTaskFlowTask is declared nullable on Data.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.forObject(
                    "getTaskFlowTask", "getTaskFlowTask", null, true,
                    null
                )
            )

            internal operator fun invoke(reader: k2.o_2): Data = reader.run {
                Data(
                    getTaskFlowTask = reader.readObject<Task>(RESPONSE_FIELDS[0]) { reader ->
                        Task(reader)
                    }
                )
            }

            /**
             * Factory method for the Mapper of this type which instance knows how to read a response
             * from a json stream.
             * @return the Mapper for the [Data] type
             */
            fun Mapper(): m_2<Data> = m_2.invoke { Data(it) }

        }

        /**
         * A null task is written as null, matching the nullable getTaskFlowTask field.
         */
        fun marshaller(): n_2 = n_2.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], getTaskFlowTask?.marshaller())
        }

    }

    /** Task */
    data class Task(

        val taskId: String,
        val nodeId: String,
        val type: TaskflowTaskType,
        val status: TaskflowTaskStatus,
        val isCompletedBy: Boolean,
        val userType: TaskflowTaskUserType,
        val columns: List<Column2?>?,
        val __typename: String = "TaskflowTask"
    ) {
        companion object {

            /**
             * Entry order matters: invoke and marshaller address these entries by index, from 0
             * for taskId to 7 for __typename. Inserting or moving an entry shifts every later
             * field. The fourth argument is true only for columns, the one nullable property.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(

                s_2.g.i(
                    "taskId",
                    "taskId",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "nodeId",
                    "nodeId",
                    null,
                    false,
                    null
                ),
                s_2.g.d(
                    "type",
                    "type",
                    null,
                    false,
                    null
                ),
                s_2.g.d(
                    "status",
                    "status",
                    null,
                    false,
                    null
                ),
                s_2.g.a(
                    "isCompletedBy",
                    "isCompletedBy",
                    null,
                    false,
                    null
                ),
                s_2.g.d(
                    "userType",
                    "userType",
                    null,
                    false,
                    null
                ),
                s_2.g.g(
                    "columns",
                    "columns",
                    null,
                    true,
                    null
                ),
                s_2.g.i(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): m_2<Task> = m_2.invoke { Task(it) }

            operator fun invoke(reader: k2.o_2): Task = reader.run {
                // Each !! throws NullPointerException when the response leaves that field null, so
                // a missing taskId, nodeId, enum value, isCompletedBy or __typename fails the
                // whole read rather than yielding a partial Task. The columns field is the only
                // one read without !!, and both the list and each of its elements may be null.
                Task(
                    taskId = reader.c(RESPONSE_FIELDS[0])!!,
                    nodeId = reader.c(RESPONSE_FIELDS[1])!!,
                    type = TaskflowTaskType.Companion.safeValueOf(
                        reader.c(RESPONSE_FIELDS[2])!!
                    ),
                    status = TaskflowTaskStatus.Companion.safeValueOf(
                        reader.c(RESPONSE_FIELDS[3])!!
                    ),
                    isCompletedBy = reader.f(RESPONSE_FIELDS[4])!!,
                    userType = TaskflowTaskUserType.Companion.safeValueOf(
                        reader.c(RESPONSE_FIELDS[5])!!
                    ),
                    columns = reader.g<Column2>(RESPONSE_FIELDS[6]) { listItemReader ->
                        listItemReader.readObject<Column2> { reader ->
                            Column2(reader)
                        }
                    },
                    __typename = reader.c(RESPONSE_FIELDS[7])!!
                )
            }
        }

        fun marshaller(): n_2 = n_2.invoke { writer ->
            writer.h(RESPONSE_FIELDS[0], taskId)
            writer.h(RESPONSE_FIELDS[1], nodeId)
            // Enums are written as rawValue, the same string form the reader passes to
            // safeValueOf.
            writer.h(RESPONSE_FIELDS[2], type.rawValue)
            writer.h(RESPONSE_FIELDS[3], status.rawValue)
            writer.b(RESPONSE_FIELDS[4], isCompletedBy)
            writer.h(RESPONSE_FIELDS[5], userType.rawValue)
            // A null columns list is still handed to the writer. Each null element still produces
            // a writeObject call with null, so the number of calls matches the list size.
            writer.f(RESPONSE_FIELDS[6], columns) { value, listItemWriter ->
                value?.forEach { column ->
                    listItemWriter.writeObject(column?.marshaller())
                }
            }
            writer.h(RESPONSE_FIELDS[7], __typename)
        }

    }

    data class PrimaryField(
        val id: String,
        val name: String,
        val type: ColumnType,
        val sourceTableId: String,
        val syncTableColumnFilterId: String?,
        val access: TaskflowColumnAccessPermission?,
        val typeOptions: Any?,
        val isDefault: Boolean?,
        val __typename: String = "TaskflowTableColumnOutput"
    ) {
        companion object {
            /**
             * This array has the same layout as Column2's. Indices 0 to 8 are referenced by
             * position in invoke and marshaller below, so entry order must not change.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.i(
                    "id",
                    "id",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "name",
                    "name",
                    null,
                    false,
                    null
                ),
                s_2.g.d(
                    "type",
                    "type",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "sourceTableId",
                    "sourceTableId",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "syncTableColumnFilterId",
                    "syncTableColumnFilterId",
                    null,
                    true,
                    null
                ),
                s_2.g.d(
                    "access",
                    "access",
                    null,
                    true,
                    null
                ),
                s_2.g.b(
                    "typeOptions",
                    "typeOptions",
                    null,
                    true,
                    CustomType.TASKFLOWJSONSCALAR,
                    null
                ),
                s_2.g.a(
                    "isDefault",
                    "isDefault",
                    null,
                    true,
                    null
                ),
                s_2.g.i(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): m_2<PrimaryField> =
                m_2.invoke { PrimaryField(it) }

            operator fun invoke(reader: k2.o_2): PrimaryField = reader.run {
                PrimaryField(
                    id = reader.c(RESPONSE_FIELDS[0])!!,
                    name = reader.c(RESPONSE_FIELDS[1])!!,
                    type = ColumnType.Companion.safeValueOf(
                        reader.c(RESPONSE_FIELDS[2])!!
                    ),
                    sourceTableId = reader.c(RESPONSE_FIELDS[3])!!,
                    syncTableColumnFilterId = reader.c(RESPONSE_FIELDS[4]),
                    access = reader.c(RESPONSE_FIELDS[5])?.let {
                        // Only a non-null access string is converted, and an absent value stays
                        // null.
                        TaskflowColumnAccessPermission.Companion.safeValueOf(
                            it
                        )
                    },
                    typeOptions = reader.i(
                        RESPONSE_FIELDS[6] as s_2.d_2
                    ),
                    isDefault = reader.f(RESPONSE_FIELDS[7]),
                    __typename = reader.c(RESPONSE_FIELDS[8])!!
                )
            }
        }

        fun marshaller(): n_2 = n_2.invoke { writer ->
            writer.h(RESPONSE_FIELDS[0], id)
            writer.h(RESPONSE_FIELDS[1], name)
            writer.h(RESPONSE_FIELDS[2], type.rawValue)
            writer.h(RESPONSE_FIELDS[3], sourceTableId)
            writer.h(RESPONSE_FIELDS[4], syncTableColumnFilterId)
            writer.h(RESPONSE_FIELDS[5], access?.rawValue)
            // The cast relies on entry 6 being the TASKFLOWJSONSCALAR entry, and reordering makes
            // it throw ClassCastException.
            writer.i(RESPONSE_FIELDS[6] as s_2.d_2, typeOptions)
            writer.b(RESPONSE_FIELDS[7], isDefault)
            writer.h(RESPONSE_FIELDS[8], __typename)
        }
    }


    /** Column */
    data class Column2(
        val id: String,
        val name: String,
        val type: ColumnType,
        val sourceTableId: String,
        val syncTableColumnFilterId: String?,
        val access: TaskflowColumnAccessPermission?,
        val typeOptions: Any?,
        val isDefault: Boolean?,
        val __typename: String = "TaskflowTableColumnOutput"
    ) {
        companion object {
            /**
             * This array matches the TaskflowTableColumnOutput fragment field for field, with
             * __typename added at index 8. The fourth argument is true exactly where the property
             * is nullable: syncTableColumnFilterId, access, typeOptions and isDefault.
             */
            val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.i(
                    "id",
                    "id",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "name",
                    "name",
                    null,
                    false,
                    null
                ),
                s_2.g.d(
                    "type",
                    "type",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "sourceTableId",
                    "sourceTableId",
                    null,
                    false,
                    null
                ),
                s_2.g.i(
                    "syncTableColumnFilterId",
                    "syncTableColumnFilterId",
                    null,
                    true,
                    null
                ),
                s_2.g.d(
                    "access",
                    "access",
                    null,
                    true,
                    null
                ),
                s_2.g.b(
                    "typeOptions",
                    "typeOptions",
                    null,
                    true,
                    CustomType.TASKFLOWJSONSCALAR,
                    null
                ),
                s_2.g.a(
                    "isDefault",
                    "isDefault",
                    null,
                    true,
                    null
                ),
                s_2.g.i(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): m_2<Column2> = m_2.invoke { Column2(it) }

            operator fun invoke(reader: k2.o_2): Column2 = reader.run {
                // The required fields (id, name, type, sourceTableId and __typename) use !! and
                // throw on null, while the four optional ones pass null through. The typeOptions
                // field is read through the same index-6 cast as in marshaller, so it depends on
                // that entry in the same way.
                Column2(
                    id = reader.c(RESPONSE_FIELDS[0])!!,
                    name = reader.c(RESPONSE_FIELDS[1])!!,
                    type = ColumnType.Companion.safeValueOf(
                        reader.c(RESPONSE_FIELDS[2])!!
                    ),
                    sourceTableId = reader.c(RESPONSE_FIELDS[3])!!,
                    syncTableColumnFilterId = reader.c(RESPONSE_FIELDS[4]),
                    access = reader.c(RESPONSE_FIELDS[5])?.let {
                        // Only a non-null access string reaches safeValueOf. An absent value stays
                        // null and is not converted.
                        TaskflowColumnAccessPermission.Companion.safeValueOf(
                            it
                        )
                    },
                    typeOptions = reader.i(
                        RESPONSE_FIELDS[6] as s_2.d_2
                    ),
                    isDefault = reader.f(RESPONSE_FIELDS[7]),
                    __typename = reader.c(RESPONSE_FIELDS[8])!!
                )
            }
        }

        fun marshaller(): n_2 = n_2.invoke { writer ->
            writer.h(RESPONSE_FIELDS[0], id)
            writer.h(RESPONSE_FIELDS[1], name)
            writer.h(RESPONSE_FIELDS[2], type.rawValue)
            writer.h(RESPONSE_FIELDS[3], sourceTableId)
            writer.h(RESPONSE_FIELDS[4], syncTableColumnFilterId)
            writer.h(RESPONSE_FIELDS[5], access?.rawValue)
            // The cast assumes entry 6 is still the typeOptions entry built with
            // CustomType.TASKFLOWJSONSCALAR. If the array is reordered, the cast throws
            // ClassCastException.
            writer.i(RESPONSE_FIELDS[6] as s_2.d_2, typeOptions)
            writer.b(RESPONSE_FIELDS[7], isDefault)
            writer.h(RESPONSE_FIELDS[8], __typename)
        }

    }

}
