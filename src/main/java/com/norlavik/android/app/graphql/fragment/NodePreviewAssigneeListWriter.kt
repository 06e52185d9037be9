package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every assignee of the list; missing entries are written as null.
object NodePreviewAssigneeListWriter :
    Function2<List<TaskflowInstanceNodePreview.Assignee?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(
        list: List<TaskflowInstanceNodePreview.Assignee?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null list adds no items here, the same result as an empty list.
        if (list != null) {
            list.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }
}
