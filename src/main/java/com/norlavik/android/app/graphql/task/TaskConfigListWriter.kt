/*
 * Writes a list of TaskConfig objects one item at a time through each item's marshaller;
 * GetTasks.marshaller uses it for the taskConfigs field.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object TaskConfigListWriter : (List<GetTasksListQuery.TaskConfig>?, ResponseWriter.ListItemWriter)->Unit {
  override fun invoke(value: List<GetTasksListQuery.TaskConfig>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeItems(value, listItemWriter)
  }

  fun writeItems(value: List<GetTasksListQuery.TaskConfig>?, listItemWriter: ResponseWriter.ListItemWriter) = listItemWriter.run {
      // A null list writes no items, and an empty list writes none either.
      value?.let {
          it.forEach {
              writeObject(it.marshaller())
          }
      }
  }
}
