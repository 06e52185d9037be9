/*
 * Builds one BackupAssignee from a reader already placed on that object, leaving every field to
 * BackupAssignee's invoke; BackupAssigneeReader hands it to readObject for each list item.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step for BackupAssigneeReader; takes ResponseReader, not ResponseReader.ListItemReader.
 */
internal object BackupAssigneeFromReader : Function1<ResponseReader, TaskflowApprovalNode.BackupAssignee> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.BackupAssignee =
      TaskflowApprovalNode.BackupAssignee.invoke(reader)
}
