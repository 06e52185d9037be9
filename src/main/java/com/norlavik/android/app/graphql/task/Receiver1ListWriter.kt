/*
 * Writes a Receiver1 list item by item, in list order, through each element's own marshaller. A
 * null list writes no items at all.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver1
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal val Receiver1ListWriter: (List<Receiver1>?, ListItemWriter) -> Unit = { value:
    List<Receiver1>?, listItemWriter: ListItemWriter ->
  value?.forEach { listItemWriter.writeObject(it.marshaller()) }
}
