package com.norlavik.android.app.graphql.type

import api.GraphQLInputType
import marshalling.InputFieldWriter
import marshalling.VariablesMarshaller

data class ArchiveRowInput(
    val workspaceId: String,
    val tableId: String,
    val rowIds: List<String>
) : GraphQLInputType {
    override fun marshaller(): VariablesMarshaller = object : VariablesMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("workspaceId", this@ArchiveRowInput.workspaceId)
            writer.writeString("tableId", this@ArchiveRowInput.tableId)
            // Always written, even when empty, so an empty list is sent as [] rather than omitted;
            // items keep their list order.
            writer.writeList("rowIds") { listItemWriter ->
                this@ArchiveRowInput.rowIds.forEach { item ->
                    listItemWriter.writeString(item)
                }
            }
        }
    }
}
