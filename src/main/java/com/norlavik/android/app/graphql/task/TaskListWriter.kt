/*
 * Writes each Task in the list through its marshaller for the tasks field in GetTasks.marshaller;
 * a null list writes no items.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object TaskListWriter : (List<GetTasksListQuery.Task>?, ResponseWriter.ListItemWriter)->Unit {
  override fun invoke(value: List<GetTasksListQuery.Task>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeItems(value, listItemWriter)
  }

  fun writeItems(value: List<GetTasksListQuery.Task>?, listItemWriter: ResponseWriter.ListItemWriter) = listItemWriter.run {
    value?.let {
      it.forEach {
        writeObject(it.marshaller())
      }
    }
  }
}
