/*
 * Builds the input object for fetching table data. workspaceId and tableId are always written.
 * Each Input-wrapped field is written only when defined, so absent values are left out and
 * explicit nulls reach the writer as null. Nested filters are delegated to TaskflowFiltersInput's
 * marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter

data class TaskflowGetTableDataInput(
  val workspaceId: String,
  val tableId: String,
  val blockId: Input<String?> = Input.absent(),
  val viewId: Input<String?> = Input.absent(),
  val rowIds: Input<List<String>?> = Input.absent(),
  val filters: Input<TaskflowFiltersInput?> = Input.absent(),
  val ignoreFilter: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
        writer.writeString("workspaceId", workspaceId)
        writer.writeString("tableId", tableId)
        // Absent and explicitly null values differ here: Input.absent() skips the call, while a
        // defined null passes null to writeString.
        if(blockId.defined) {
          writer.writeString("blockId", blockId.value)
        }
        if(viewId.defined) {
          writer.writeString("viewId", viewId.value)
        }
        if(rowIds.defined) {
          // A defined null list gives writeList a null ListWriter. Otherwise each row id is
          // written as a string item, in list order.
          writer.writeList("rowIds", rowIds.value?.let {
            _rowIds ->
            object : ListWriter {
              override fun write(listItemWriter: ListItemWriter) {
                for (item in _rowIds) {
                  listItemWriter.writeString(item)
                }
              }
            }
          })
        }
        if(filters.defined) {
          // A defined null filters value passes null instead of calling marshaller().
          writer.writeObject("filters", filters.value?.marshaller())
        }
        if(ignoreFilter.defined) {
          writer.writeBoolean("ignoreFilter", ignoreFilter.value)
        }
      }
}
