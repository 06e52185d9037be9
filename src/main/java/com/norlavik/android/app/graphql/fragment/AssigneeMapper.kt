package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; all Assignee parsing rules live in Assignee's companion invoke.
 */
class AssigneeMapper : m_2<TaskflowApprovalNode.Assignee> {
  override fun map(reader: o_2): TaskflowApprovalNode.Assignee =
      TaskflowApprovalNode.Assignee.invoke(reader)
}
