/*
 * Serializes a request to archive rows of one table in a workspace as Apollo input fields.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ArchiveRowInput(
    val workspaceId: String,
    val tableId: String,
    val rowIds: List<String>
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("workspaceId", this@ArchiveRowInput.workspaceId)
            writer.writeString("tableId", this@ArchiveRowInput.tableId)
            // Each row id becomes one string entry, in list order. An empty rowIds list still
            // writes the field, with no entries.
            writer.writeList("rowIds") { listItemWriter ->
                this@ArchiveRowInput.rowIds.forEach { item ->
                    listItemWriter.writeString(item)
                }
            }
        }
    }
}
