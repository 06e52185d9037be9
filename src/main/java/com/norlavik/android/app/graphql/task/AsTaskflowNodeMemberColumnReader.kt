package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * The Function1 form of AsTaskflowNodeMemberColumn.invoke, beside the m_2-based
 * AsTaskflowNodeMemberColumnMapper.
 */
object AsTaskflowNodeMemberColumnReader : Function1<o_2,
    GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn> {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn.invoke(reader)
}
