package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowNodeMemberColumn.invoke.
 */
public object AsTaskflowNodeMemberColumnMapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn.invoke(reader)
}
