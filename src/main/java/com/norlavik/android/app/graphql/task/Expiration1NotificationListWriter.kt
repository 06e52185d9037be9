/*
 * Writes each Notification1 of a list through its own marshaller. A null list writes no items, and
 * a null entry passes writeObject a null marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Expiration1NotificationListWriter :
    Function2<List<GetTaskflowTaskQuery.Notification1?>?, ResponseWriter.ListItemWriter,
    Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.Notification1?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
