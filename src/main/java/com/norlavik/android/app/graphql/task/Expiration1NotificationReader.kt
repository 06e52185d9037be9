/*
 * Builds a Notification1 from a ResponseReader by delegating to Notification1's invoke.
 * Expiration1NotificationListReader uses it for each nested list object.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object Expiration1NotificationReader : Function1<ResponseReader, GetTaskflowTaskQuery.Notification1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Notification1 =
      GetTaskflowTaskQuery.Notification1.invoke(reader)
}
