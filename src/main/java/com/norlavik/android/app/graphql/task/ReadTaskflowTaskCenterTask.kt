/*
 * Builds the shared task fragment from a reader and is used by Task.Fragments during parsing.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowTaskCenterTask
import com.apollographql.apollo.api.internal.ResponseReader

val ReadTaskflowTaskCenterTask: (ResponseReader) -> TaskflowTaskCenterTask = { reader ->
    TaskflowTaskCenterTask(reader)
}
