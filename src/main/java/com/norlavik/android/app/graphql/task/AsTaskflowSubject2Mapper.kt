package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowSubject2.invoke.
 */
public object AsTaskflowSubject2Mapper :
    m_2<GetTaskflowTaskQuery.AsTaskflowSubject2> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject2 =
      GetTaskflowTaskQuery.AsTaskflowSubject2.invoke(reader)
}
