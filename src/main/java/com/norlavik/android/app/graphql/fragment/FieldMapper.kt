package com.norlavik.android.app.graphql.fragment

import k2.m_2
import k2.o_2

/**
 * Stateless; same result as FieldFromReader, but exposed through m_2.
 */
class FieldMapper : m_2<TaskflowApprovalNode.Field> {
  override fun map(reader: o_2): TaskflowApprovalNode.Field = TaskflowApprovalNode.Field.invoke(reader)
}
