package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadBackupAssignee : Function1<o_2, GetTaskflowTaskQuery.BackupAssignee> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.BackupAssignee =
      GetTaskflowTaskQuery.BackupAssignee(reader)

  companion object {
    // Stateless, so this one shared instance can serve every BackupAssignee read.
    val instance: ReadBackupAssignee = ReadBackupAssignee()
  }
}
