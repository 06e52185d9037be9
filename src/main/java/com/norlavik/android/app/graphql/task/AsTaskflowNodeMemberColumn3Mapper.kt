package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowNodeMemberColumn3.invoke.
 */
public object AsTaskflowNodeMemberColumn3Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3.invoke(reader)
}
