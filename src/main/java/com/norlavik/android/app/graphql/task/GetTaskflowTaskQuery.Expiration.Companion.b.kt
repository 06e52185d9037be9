package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            // Reads one list item as a Notification object
            object NotificationItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Notification {
                /**
                 * Delegates to NotificationReader, so each list item is built by
                 * Notification.invoke like a single object.
                 */
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Notification = reader.readObject(NotificationReader)
            }
        }
    }
}
