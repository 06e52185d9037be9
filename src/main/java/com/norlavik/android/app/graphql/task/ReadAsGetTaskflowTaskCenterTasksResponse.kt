/*
 * Adapts the success fragment's companion invoke into a function value that readFragment can use
 * when the type condition matches.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

val ReadAsGetTaskflowTaskCenterTasksResponse: (ResponseReader) -> GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksResponse = { reader ->
    GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksResponse.Companion(reader)
}
