package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Works on o_2.b_2; building the BackupAssignee is left to BackupAssigneeFromReader.
 */
internal object BackupAssigneeReader : Function1<o_2.b_2, TaskflowApprovalNode.BackupAssignee> {
  override operator fun invoke(reader: o_2.b_2): TaskflowApprovalNode.BackupAssignee =
      reader.b<TaskflowApprovalNode.BackupAssignee>(BackupAssigneeFromReader)
}
