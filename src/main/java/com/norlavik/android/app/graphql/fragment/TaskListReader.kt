/*
 * Reads one tasks list item as an object and builds a TaskflowInstance.Task through TaskReader.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object TaskListReader : Function1<ResponseReader.ListItemReader, TaskflowInstance.Task> {
  override fun invoke(p1: ResponseReader.ListItemReader): TaskflowInstance.Task = p1.readObject(TaskReader)
}
