package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Notification.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class NotificationMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Notification> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Notification =
      GetTaskflowTaskQuery.Notification.invoke(reader)
}
