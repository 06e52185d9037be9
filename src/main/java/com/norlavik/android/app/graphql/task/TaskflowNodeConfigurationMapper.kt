/*
 * Maps a response object to a TaskflowNodeConfiguration through its invoke, as
 * TaskflowNodeConfigurationReader does, but returns the result typed as Any.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowNodeConfigurationMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any {
        return GetTaskflowTaskQuery.TaskflowNodeConfiguration.invoke(reader)
    }
}
