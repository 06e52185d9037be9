package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Builds only the Fragments part of Expiration, not the enclosing object.
 */
class ExpirationFragmentsMapper : m_2<TaskflowApprovalNode.Expiration.Fragments> {
  override fun map(reader: o_2): TaskflowApprovalNode.Expiration.Fragments =
      TaskflowApprovalNode.Expiration.Fragments.invoke(reader)
}
