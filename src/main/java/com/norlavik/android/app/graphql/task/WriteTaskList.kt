/*
 * Writes each Task as an object through its marshaller; a null list writes no items.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

val WriteTaskList: (List<GetTaskflowTaskCenterTasksQuery.Task>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
    list?.forEach { task -> listItemWriter.writeObject(task.marshaller()) }
}
