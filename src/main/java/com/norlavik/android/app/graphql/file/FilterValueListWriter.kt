/*
 * Writes a list of FilterValue items in list order, each through its own marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FilterValue
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object FilterValueListWriter : (List<FilterValue>?, ListItemWriter) -> Unit {
  override fun invoke(value: List<FilterValue>?, listItemWriter: ListItemWriter) {
    // A null list writes no items, and so does an empty one.
    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
  }
}
