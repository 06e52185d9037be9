/*
 * Builds a TaskflowNodeConfiguration from an object reader through its invoke; unlike
 * TaskflowNodeConfigurationMapper, it keeps the exact result type for callers.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowNodeConfigurationReader : Function1<ResponseReader, GetTaskflowTaskQuery.TaskflowNodeConfiguration> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.TaskflowNodeConfiguration {
        return GetTaskflowTaskQuery.TaskflowNodeConfiguration.invoke(reader)
    }
}
