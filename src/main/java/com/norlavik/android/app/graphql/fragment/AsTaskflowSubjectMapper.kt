package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless forwarder, so one instance can be reused for every read.
 */
class AsTaskflowSubjectMapper : m_2<TaskflowApprovalNode.AsTaskflowSubject> {
  override fun map(reader: o_2): TaskflowApprovalNode.AsTaskflowSubject =
      TaskflowApprovalNode.AsTaskflowSubject.invoke(reader)
}
