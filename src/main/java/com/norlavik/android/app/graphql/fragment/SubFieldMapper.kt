package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; same SubField as SubFieldFromReader for the same reader.
 */
class SubFieldMapper : m_2<TaskflowApprovalNode.SubField> {
  override fun map(reader: o_2): TaskflowApprovalNode.SubField =
      TaskflowApprovalNode.SubField.invoke(reader)
}
