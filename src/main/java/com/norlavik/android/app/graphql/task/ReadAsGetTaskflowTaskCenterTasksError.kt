/*
 * Adapts the error fragment's companion invoke to a plain function that readFragment can take.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

val ReadAsGetTaskflowTaskCenterTasksError: (ResponseReader) -> GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksError = { reader ->
    GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksError.Companion(reader)
}
