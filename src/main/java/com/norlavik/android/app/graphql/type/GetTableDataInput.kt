/*
 * Builds the GraphQL input for reading table data. The workspace and table ids are required, while
 * block, view, filters and ignoreFilter are Input wrappers that default to absent and are written
 * only when the caller defines them.
 */
package com.norlavik.android.app.graphql.type

import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetTableDataInput(
    val workspaceId: String,
    val tableId: String,
    val blockId: Input<String> = Input.absent(),
    val viewId: Input<String> = Input.absent(),
    val filters: Input<FiltersInput> = Input.absent(),
    val ignoreFilter: Input<Boolean> = Input.absent(),
) : InputType {
    override fun marshaller() = object : InputFieldMarshaller { @Throws(IOException::class) override fun marshal(writer: InputFieldWriter) {
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("tableId", tableId)
        if (blockId.defined) { writer.writeString("blockId", blockId.value) }
        if (viewId.defined) { writer.writeString("viewId", viewId.value) }
        // Filters are nested as a child object through FiltersInput's own marshaller. A defined
        // null yields a null marshaller, so the writer receives null instead of the key being
        // skipped.
        if (filters.defined) { writer.writeObject("filters", filters.value?.marshaller()) }
        if (ignoreFilter.defined) { writer.writeBoolean("ignoreFilter", ignoreFilter.value) }
    }}
}
