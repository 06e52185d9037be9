package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Narrows map's return type to the approval-node model while satisfying m_2<Any>.
 */
class AsTaskflowApprovalNodeMapper : m_2<Any> {
  override fun map(reader: o_2):
      GetTaskflowTaskQuery.AsTaskflowApprovalNode = GetTaskflowTaskQuery.AsTaskflowApprovalNode(reader)
}
