package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; BackupAssignee parsing rules stay in its companion invoke, not here.
 */
class BackupAssigneeMapper : m_2<TaskflowApprovalNode.BackupAssignee> {
  override fun map(reader: o_2): TaskflowApprovalNode.BackupAssignee =
      TaskflowApprovalNode.BackupAssignee.invoke(reader)
}
