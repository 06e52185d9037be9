/*
 * Describes a rows query as a GraphQL input object whose eight fields are all optional; the
 * marshaller visits them in declaration order, writes only the defined ones, and recurses into
 * nested input types for the filter group and each sort.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class RowsInput(
  val size: Input<Int> = Input.absent(),
  val q: Input<String> = Input.absent(),
  val nextPageToken: Input<String> = Input.absent(),
  val foreignReferenceColumnId: Input<String> = Input.absent(),
  val filterGroup: Input<FilterGroup> = Input.absent(),
  val sorts: Input<List<SortValue>> = Input.absent(),
  val ids: Input<List<String>> = Input.absent(),
  val isRefresh: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (size.defined) {
      writer.writeInt("size", size.value)
    }
    if (q.defined) {
      writer.writeString("q", q.value)
    }
    if (nextPageToken.defined) {
      writer.writeString("nextPageToken", nextPageToken.value)
    }
    if (foreignReferenceColumnId.defined) {
      writer.writeString("foreignReferenceColumnId", foreignReferenceColumnId.value)
    }
    if (filterGroup.defined) {
      // FilterGroup writes itself through its own marshaller; a defined but null value hands null
      // to writeObject.
      writer.writeObject("filterGroup", filterGroup.value?.marshaller())
    }
    if (sorts.defined) {
      // Each SortValue becomes a nested object via its own marshaller, and a null list is passed
      // as null instead of an empty ListWriter.
      writer.writeList("sorts", sorts.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
          }
        }
      })
    }
    if (ids.defined) {
      // ids go out as plain strings in list order, unlike sorts, which nest objects.
      writer.writeList("ids", ids.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { item ->
            listItemWriter.writeString(item)
          }
        }
      })
    }
    if (isRefresh.defined) {
      writer.writeBoolean("isRefresh", isRefresh.value)
    }
  }
}
