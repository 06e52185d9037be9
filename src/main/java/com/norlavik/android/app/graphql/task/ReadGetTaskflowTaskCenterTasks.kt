/*
 * Function value that Data passes to readObject to build the output union from the reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

val ReadGetTaskflowTaskCenterTasks: (ResponseReader) -> GetTaskflowTaskCenterTasksQuery.GetTaskflowTaskCenterTasks = { reader ->
    GetTaskflowTaskCenterTasksQuery.GetTaskflowTaskCenterTasks.Companion(reader)
}
