package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object via FillInNodeBackupAssigneeReader.
 */
object BackupAssigneeItemReader : Function1<ResponseReader.ListItemReader,
    TaskflowFillInNode.BackupAssignee> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFillInNode.BackupAssignee =
      reader.readObject(FillInNodeBackupAssigneeReader)
}
