package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowNodeMemberColumn2.invoke.
 */
public object AsTaskflowNodeMemberColumn2Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2.invoke(reader)
}
