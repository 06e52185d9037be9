package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowEntityRole
import com.norlavik.android.app.graphql.type.TaskflowNodeType
import i2.o_2
import i2.q_2
import i2.s_2
import k2.m_2
import k2.n_2

class GetTaskflowTaskQuery : q_2<GetTaskflowTaskQuery.Data,
        GetTaskflowTaskQuery.Data, o_2.c_2> {

    data class Column(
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
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.h(RESPONSE_FIELDS[0], id)
                writer.h(RESPONSE_FIELDS[1], name)
                writer.h(RESPONSE_FIELDS[2], type.rawValue)
                writer.h(RESPONSE_FIELDS[3], sourceTableId)
                writer.h(RESPONSE_FIELDS[4], syncTableColumnFilterId)
                writer.h(RESPONSE_FIELDS[5], access?.rawValue)
                // typeOptions is a custom scalar (TASKFLOWJSONSCALAR), so its entry must stay the
                // kind that casts to s_2.d_2, both here and in invoke.
                writer.i(RESPONSE_FIELDS[6] as s_2.d_2, typeOptions)
                writer.b(RESPONSE_FIELDS[7], isDefault)
                writer.h(RESPONSE_FIELDS[8], __typename)
            }
        }

        companion object {
            /**
             * Position in this array is the contract: marshaller and invoke both address entries
             * by index, so reordering or inserting here shifts every field. Entries with false as
             * the fourth argument are read with !!, so a missing value throws.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.i("id", "id", null, false, null),
                s_2.g.i("name", "name", null, false, null),
                s_2.g.d("type", "type", null, false, null),
                s_2.g.i("sourceTableId", "sourceTableId", null, false, null),
                s_2.g.i("syncTableColumnFilterId", "syncTableColumnFilterId", null, true, null),
                s_2.g.d("access", "access", null, true, null),
                s_2.g.b("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR, null),
                s_2.g.a("isDefault", "isDefault", null, true, null),
                s_2.g.i("__typename", "__typename", null, false, null)
            )

            /**
             * Reads fields in the same index order as RESPONSE_FIELDS. Only
             * syncTableColumnFilterId, access, typeOptions and isDefault may come back null.
             */
            operator fun invoke(reader: k2.o_2): Column {
                return Column(
                    id = reader.c(RESPONSE_FIELDS[0])!!,
                    name = reader.c(RESPONSE_FIELDS[1])!!,
                    type = reader.c(RESPONSE_FIELDS[2])!!.let {
                        // type is non-nullable, so a missing value throws at the !! above before
                        // safeValueOf is reached.
                        ColumnType.safeValueOf(it)
                    },
                    sourceTableId = reader.c(RESPONSE_FIELDS[3])!!,
                    syncTableColumnFilterId = reader.c(RESPONSE_FIELDS[4]),
                    access = reader.c(RESPONSE_FIELDS[5])?.let {
                        TaskflowColumnAccessPermission.safeValueOf(it)
                    },
                    typeOptions = reader.i(RESPONSE_FIELDS[6] as s_2.d_2),
                    isDefault = reader.f(RESPONSE_FIELDS[7]),
                    __typename = reader.c(RESPONSE_FIELDS[8])!!
                )
            }

            /**
             * Wraps invoke so callers that take a reader-to-object mapper can build a Column.
             */
            fun  Mapper(): m_2<Column> {
                return m_2 { invoke(it) }
            }

        }
    }

    data class TableInfo(
        val workspaceId: String,
        val id: String,
        val name: String,
        val type: TaskflowNodeType,
        val role: TaskflowEntityRole?,
        val __typename: String = "TaskflowTableInfo"
    ) {
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.h(RESPONSE_FIELDS[0], workspaceId)
                writer.h(RESPONSE_FIELDS[1], id)
                writer.h(RESPONSE_FIELDS[2], name)
                writer.h(RESPONSE_FIELDS[3], type.rawValue)
                // role is optional, so its raw value is written only when present and null
                // otherwise.
                writer.h(RESPONSE_FIELDS[4], role?.rawValue)
                writer.h(RESPONSE_FIELDS[5], __typename)
            }
        }

        companion object {
            /**
             * The same index contract applies as for Column: marshaller and invoke index this
             * array, and only role is nullable.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.i("workspaceId", "workspaceId", null, false, null),
                s_2.g.i("id", "id", null, false, null),
                s_2.g.i("name", "name", null, false, null),
                s_2.g.d("type", "type", null, false, null),
                s_2.g.d("role", "role", null, true, null),
                s_2.g.i("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: k2.o_2): TableInfo {
                return TableInfo(
                    workspaceId = reader.c(RESPONSE_FIELDS[0])!!,
                    id = reader.c(RESPONSE_FIELDS[1])!!,
                    name = reader.c(RESPONSE_FIELDS[2])!!,
                    type = reader.c(RESPONSE_FIELDS[3])!!.let {
                        TaskflowNodeType.safeValueOf(it)
                    },
                    role = reader.c(RESPONSE_FIELDS[4])?.let {
                        TaskflowEntityRole.safeValueOf(it)
                    },
                    __typename = reader.c(RESPONSE_FIELDS[5])!!
                )
            }

            fun  Mapper(): m_2<TableInfo> {
                return m_2 { invoke(it) }
            }

        }
    }
}
