/*
 * Function object that parses one Task from a reader, for use by TaskItemReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object TaskFromReader : (ResponseReader)->GetTasksListQuery.Task {
  override fun invoke(reader: ResponseReader): GetTasksListQuery.Task = GetTasksListQuery.Task.invoke(reader)
}
