package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowSubject1.invoke.
 */
public object AsTaskflowSubject1Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowSubject1> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject1 =
      GetTaskflowTaskQuery.AsTaskflowSubject1.invoke(reader)
}
