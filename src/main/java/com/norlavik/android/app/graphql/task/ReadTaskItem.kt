/*
 * Reads one list element as an object and builds a Task from that nested reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

val ReadTaskItem: (ResponseReader.ListItemReader) -> GetTaskflowTaskCenterTasksQuery.Task = { listItemReader ->
    listItemReader.readObject { reader -> GetTaskflowTaskCenterTasksQuery.Task(reader) }
}
