/*
 * Converts a form-field GraphQL fragment response to and from Kotlin objects through Apollo's
 * ResponseReader and ResponseWriter. The companion's invoke reads values by index into
 * RESPONSE_FIELDS, and marshaller writes them back by the same indexes. The array, the fragment
 * text and both methods must therefore stay in the same order. Nested sub-fields go through
 * SubField, which keeps its own field array in a different order. Mapper wraps invoke for callers
 * that need a ResponseFieldMapper.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter



/**
 * A Fragment for a TaskflowFormField
 */
data class TaskflowFormField(
        val colId: String,
        val access: TaskflowColumnAccessPermission,
        val required: Boolean,
        val tableId: String?,
        val subFields: List<SubField>?,
        val __typename: String = "TaskflowFormField"
) {
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], colId)
                // The enum is written as its rawValue string, the same form invoke reads back with
                // readString before converting it.
                writer.writeString(RESPONSE_FIELDS[1], access.rawValue)
                writer.writeBoolean(RESPONSE_FIELDS[2], required)
                writer.writeString(RESPONSE_FIELDS[3], tableId)
                // A null subFields list is handed to writeList unchanged. The lambda only iterates
                // when the list is non-null, writing each element as a nested object through
                // SubField's own marshaller.
                writer.writeList(RESPONSE_FIELDS[4], subFields) { value, listItemWriter ->
                    if (value != null) {
                        val iteratorListIterator: Iterator<SubField> = value.iterator()
                        while (iteratorListIterator.hasNext()) {
                            listItemWriter.writeObject(iteratorListIterator.next().marshaller())
                        }
                    }
                }
                // The qualified this is required here, because inside the anonymous marshaller
                // object a plain this would not be the fragment instance.
                writer.writeString(RESPONSE_FIELDS[5], this@TaskflowFormField.__typename)
            }
        }
    }

    companion object {
        /**
         * The subFields selection lists access before colId, the same order SubField's
         * RESPONSE_FIELDS uses, not the top-level order.
         */
        val FRAGMENT_DEFINITION: String = "fragment TaskflowFormField on TaskflowFormField {\n"+
                "  colId\n"+
                "  access\n"+
                "  required\n"+
                "  tableId\n"+
                "  subFields {\n"+
                "    access\n"+
                "    colId\n"+
                "    required\n"+
                "    __typename\n"+
                "  }\n"+
                "  __typename\n"+
                "}"
        /**
         * The fourth argument of each ResponseField factory marks whether the field may be null.
         * Only tableId (index 3) and subFields (index 4) are nullable here, which is why invoke
         * reads only those two without a non-null assertion.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("colId", "colId", null, false, null), ResponseField.forEnum("access", "access", null, false, null), ResponseField.forBoolean("required", "required", null, false, null), ResponseField.forString("tableId", "tableId", null, true, null), ResponseField.forList("subFields", "subFields", null, true, null), ResponseField.forString("__typename", "__typename", null, false, null))
        operator fun invoke(reader: ResponseReader): TaskflowFormField {
            // Each !! throws NullPointerException if the response lacks a field declared non-null.
            val colId = reader.readString(RESPONSE_FIELDS[0])!!
            val rawAccess = reader.readString(RESPONSE_FIELDS[1])!!
            // subFields stays null when the list is absent, but map { it!! } throws if the list
            // holds a null element.
            return TaskflowFormField(
                    colId = colId,
                    access = TaskflowColumnAccessPermission.safeValueOf(rawAccess),
                    required = reader.readBoolean(RESPONSE_FIELDS[2])!!,
                    tableId = reader.readString(RESPONSE_FIELDS[3]),
                    subFields = reader.readList<SubField>(RESPONSE_FIELDS[4]) { listItemReader ->
                        listItemReader.readObject<SubField> { subFieldReader ->
                            SubField.invoke(subFieldReader)
                        }
                    }?.map { it!! },
                    __typename = reader.readString(RESPONSE_FIELDS[5])!!
            )
        }

        /**
         * Each call returns a new mapper object that simply delegates to invoke.
         */
        fun Mapper(): ResponseFieldMapper<TaskflowFormField> {
            return object : ResponseFieldMapper<TaskflowFormField> {
                override fun map(reader: ResponseReader): TaskflowFormField {
                    return invoke(reader)
                }
            }
        }
    }

    /**
     * Fields are read and written by index into SubField's own RESPONSE_FIELDS, where access is
     * index 0 and colId is index 1, reversed from the outer class.
     */
    data class SubField(
            val access: TaskflowColumnAccessPermission,
            val colId: String,
            val required: Boolean,
            val __typename: String = "TaskflowFormField"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], access.rawValue)
                    writer.writeString(RESPONSE_FIELDS[1], colId)
                    writer.writeBoolean(RESPONSE_FIELDS[2], required)
                    writer.writeString(RESPONSE_FIELDS[3], this@SubField.__typename)
                }
            }
        }

        companion object {
            /**
             * All four fields are declared non-null, matching the four !! reads in invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forEnum("access", "access", null, false, null), ResponseField.forString("colId", "colId", null, false, null), ResponseField.forBoolean("required", "required", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            /**
             * Unlike the outer invoke, this one is not an operator, so callers must name
             * SubField.invoke explicitly; SubField(reader) would not resolve to it.
             */
            fun invoke(reader: ResponseReader): SubField {
                val rawAccess = reader.readString(RESPONSE_FIELDS[0])!!
                return SubField(
                        access = TaskflowColumnAccessPermission.safeValueOf(rawAccess),
                        colId = reader.readString(RESPONSE_FIELDS[1])!!,
                        required = reader.readBoolean(RESPONSE_FIELDS[2])!!,
                        __typename = reader.readString(RESPONSE_FIELDS[3])!!
                )
            }

            /**
             * Mirrors the outer Mapper, delegating each map call to SubField.invoke.
             */
            fun Mapper(): ResponseFieldMapper<SubField> {
                return object : ResponseFieldMapper<SubField> {
                    override fun map(reader: ResponseReader): SubField {
                        return invoke(reader)
                    }
                }
            }
        }
    }
}
