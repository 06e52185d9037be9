package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

class GetTaskflowTaskQuery {

    class Expiration {
        object NotificationListWriter : (List<Notification?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Notification?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                // A null list writes no items; a null Notification writes a null object in its
                // slot.
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }
    }
}
