package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Same parsing as TaskflowNodeConfigurationReader, but the result is typed Any.
 */
class TaskflowNodeConfigurationMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any {
        return GetTaskflowTaskQuery.TaskflowNodeConfiguration.invoke(reader)
    }
}
