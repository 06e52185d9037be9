/*
 * Reads one element of the tasks list as a nested object through TaskFromReader, for
 * GetTasks.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object TaskItemReader : (ResponseReader.ListItemReader)->GetTasksListQuery.Task{
  override fun invoke(reader: ResponseReader.ListItemReader): GetTasksListQuery.Task = reader.run {
    readObject<GetTasksListQuery.Task>(TaskFromReader)
  }
}
