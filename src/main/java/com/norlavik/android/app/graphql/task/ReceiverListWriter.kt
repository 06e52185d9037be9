/*
 * Writes a Receiver list item by item, in list order, through each element's own marshaller. A
 * null list writes no items at all.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal val ReceiverListWriter: (List<Receiver>?, ListItemWriter) -> Unit = { value: List<Receiver>?, listItemWriter: ListItemWriter ->
  value?.forEach { listItemWriter.writeObject(it.marshaller()) }
}
