package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; same result as NextReader, but through the m_2 interface.
 */
class NextMapper : m_2<TaskflowApprovalNode.Next> {
  override fun map(reader: o_2): TaskflowApprovalNode.Next = TaskflowApprovalNode.Next.invoke(reader)
}
