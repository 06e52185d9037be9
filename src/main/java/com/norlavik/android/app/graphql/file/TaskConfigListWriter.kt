/*
 * Writes a list of TaskConfig items in list order, each through its own marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.TaskConfig
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object TaskConfigListWriter : (List<TaskConfig>?, ListItemWriter) -> Unit {
  override fun invoke(value: List<TaskConfig>?, listItemWriter: ListItemWriter) {
    // A null list writes no items, and so does an empty one.
    value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
  }
}
