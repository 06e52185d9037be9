package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadFillInBackupAssignee : Function1<o_2,
    GetTaskflowTaskQuery.BackupAssignee1> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.BackupAssignee1 =
      GetTaskflowTaskQuery.BackupAssignee1(reader)

  companion object {
    // Stateless, so this one shared instance can serve every BackupAssignee1 read.
    val instance: ReadFillInBackupAssignee = ReadFillInBackupAssignee()
  }
}
