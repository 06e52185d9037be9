package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; yields the same Expiration as ExpirationReader for the same reader.
 */
class ExpirationMapper : m_2<TaskflowApprovalNode.Expiration> {
  override fun map(reader: o_2): TaskflowApprovalNode.Expiration =
      TaskflowApprovalNode.Expiration.invoke(reader)
}
