/*
 * Writes each BackupAssignee in list order through writeObject with its marshaller, forwarded from
 * invoke. A null list writes nothing via the ?: Unit branch, while a null element is not skipped:
 * it passes null to writeObject.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

internal class WriteBackupAssigneeList : Function2<List<GetTaskflowTaskQuery.BackupAssignee?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.BackupAssignee?>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = writeBackupAssignees(list, listItemWriter)

  private fun writeBackupAssignees(list: List<GetTaskflowTaskQuery.BackupAssignee?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit =
      list?.forEach { listItemWriter.writeObject(it?.marshaller()) } ?: Unit

  companion object {
    val instance: WriteBackupAssigneeList = WriteBackupAssigneeList()
  }
}
