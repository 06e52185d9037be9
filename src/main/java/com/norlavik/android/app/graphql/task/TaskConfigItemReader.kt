/*
 * Reads one element of the taskConfigs list as a nested object through TaskConfigFromReader, for
 * GetTasks.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object TaskConfigItemReader : (ResponseReader.ListItemReader)->GetTasksListQuery.TaskConfig{
  override fun invoke(reader: ResponseReader.ListItemReader): GetTasksListQuery.TaskConfig = reader.run {
      readObject<GetTasksListQuery.TaskConfig>(TaskConfigFromReader)
  }
}
