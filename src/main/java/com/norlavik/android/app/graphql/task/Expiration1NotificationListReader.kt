/*
 * Reads one list item as a Notification1 by asking the item reader for a nested object and
 * building that object with Expiration1NotificationReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object Expiration1NotificationListReader :
    Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Notification1> {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetTaskflowTaskQuery.Notification1 = reader.readObject(Expiration1NotificationReader)
}
