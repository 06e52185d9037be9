package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; adds nothing over TaskflowApprovalNode.invoke, so both give equal results.
 */
class TaskflowApprovalNodeMapper : m_2<TaskflowApprovalNode> {
  override fun map(reader: o_2): TaskflowApprovalNode = TaskflowApprovalNode.invoke(reader)
}
