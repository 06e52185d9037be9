package com.norlavik.android.app.graphql.task

import k2.p_2

internal class WriteBackupAssigneeList : Function2<List<GetTaskflowTaskQuery.BackupAssignee?>?,
    p_2.b_2, Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.BackupAssignee?>?, listItemWriter: p_2.b_2):
      Unit = writeBackupAssignees(list, listItemWriter)

  private fun writeBackupAssignees(list: List<GetTaskflowTaskQuery.BackupAssignee?>?, listItemWriter: p_2.b_2): Unit =
      list?.forEach { listItemWriter.b(it?.marshaller()) } ?: Unit

  companion object {
    val instance: WriteBackupAssigneeList = WriteBackupAssigneeList()
  }
}
