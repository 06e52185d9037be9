package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * Per-item reader for BackupAssignee1 lists; items may come back null.
 */
object BackupAssigneeReader : Function1<o_2.b_2, GetTaskflowTaskQuery.BackupAssignee1?> {
  override fun invoke(reader: o_2.b_2): GetTaskflowTaskQuery.BackupAssignee1? = reader.b(ReadFillInBackupAssignee)
}
