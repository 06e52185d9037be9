package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Inner step for BackupAssigneeReader; takes o_2, not o_2.b_2.
 */
internal object BackupAssigneeFromReader : Function1<o_2, TaskflowApprovalNode.BackupAssignee> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.BackupAssignee =
      TaskflowApprovalNode.BackupAssignee.invoke(reader)
}
