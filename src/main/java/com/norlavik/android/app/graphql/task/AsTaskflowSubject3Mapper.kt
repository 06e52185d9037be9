package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowSubject3.invoke.
 */
public object AsTaskflowSubject3Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowSubject3> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject3 =
      GetTaskflowTaskQuery.AsTaskflowSubject3.invoke(reader)
}
