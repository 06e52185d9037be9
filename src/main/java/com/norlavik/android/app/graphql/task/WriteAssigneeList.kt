package com.norlavik.android.app.graphql.task

import k2.p_2

internal class WriteAssigneeList : Function2<List<GetTaskflowTaskQuery.Assignee>?, p_2.b_2,
    Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.Assignee>?, listItemWriter: p_2.b_2):
      Unit = writeAssignees(list, listItemWriter)

  private fun writeAssignees(list: List<GetTaskflowTaskQuery.Assignee>?, listItemWriter: p_2.b_2): Unit =
      list?.forEach { listItemWriter.b(it.marshaller()) } ?: Unit

  companion object {
    val instance: WriteAssigneeList = WriteAssigneeList()
  }
}
