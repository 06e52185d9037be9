/*
 * Writes each Assignee in list order by passing its marshaller to writeObject, with invoke only
 * forwarding to writeAssignees. A null list takes the ?: Unit branch and an empty one loops zero
 * times, so neither writes anything.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

internal class WriteAssigneeList : Function2<List<GetTaskflowTaskQuery.Assignee>?, ResponseWriter.ListItemWriter,
    Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.Assignee>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = writeAssignees(list, listItemWriter)

  private fun writeAssignees(list: List<GetTaskflowTaskQuery.Assignee>?, listItemWriter: ResponseWriter.ListItemWriter): Unit =
      list?.forEach { listItemWriter.writeObject(it.marshaller()) } ?: Unit

  companion object {
    val instance: WriteAssigneeList = WriteAssigneeList()
  }
}
