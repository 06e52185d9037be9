package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowNodeMemberColumn1.invoke.
 */
public object AsTaskflowNodeMemberColumn1Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1.invoke(reader)
}
