package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Works on ResponseReader.ListItemReader; building the BackupAssignee is left to BackupAssigneeFromReader.
 */
internal object BackupAssigneeReader : Function1<ResponseReader.ListItemReader, TaskflowApprovalNode.BackupAssignee> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowApprovalNode.BackupAssignee =
      reader.readObject<TaskflowApprovalNode.BackupAssignee>(BackupAssigneeFromReader)
}
