package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadBackupAssigneeObject : Function1<o_2.b_2,
    GetTaskflowTaskQuery.BackupAssignee> {
  override operator fun invoke(reader: o_2.b_2): GetTaskflowTaskQuery.BackupAssignee =
      reader.b(ReadBackupAssignee.instance)

  companion object {
    val instance: ReadBackupAssigneeObject = ReadBackupAssigneeObject()
  }
}
