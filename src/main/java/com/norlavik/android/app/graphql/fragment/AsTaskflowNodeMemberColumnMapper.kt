package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; parsing is left entirely to AsTaskflowNodeMemberColumn's companion invoke.
 */
class AsTaskflowNodeMemberColumnMapper : m_2<TaskflowApprovalNode.AsTaskflowNodeMemberColumn> {
  override fun map(reader: o_2): TaskflowApprovalNode.AsTaskflowNodeMemberColumn =
      TaskflowApprovalNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
