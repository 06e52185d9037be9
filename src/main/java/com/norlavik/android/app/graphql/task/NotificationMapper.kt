/*
 * Adapts Notification's invoke to Apollo's ResponseFieldMapper interface, so map builds a
 * Notification straight from the ResponseReader it receives.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NotificationMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Notification> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Notification =
      GetTaskflowTaskQuery.Notification.invoke(reader)
}
