/*
 * Function object that parses one TaskConfig from a reader, for use by TaskConfigItemReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object TaskConfigFromReader : (ResponseReader)->GetTasksListQuery.TaskConfig {
  override fun invoke(reader: ResponseReader): GetTasksListQuery.TaskConfig =
    GetTasksListQuery.TaskConfig.invoke(reader)
}
