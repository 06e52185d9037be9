package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            object NotificationReader : (ResponseReader) -> GetTaskflowTaskQuery.Notification {
                /**
                 * Adapts Notification.invoke to a function type so readObject can accept it.
                 */
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Notification = Notification.invoke(reader)
            }
        }
    }
}
