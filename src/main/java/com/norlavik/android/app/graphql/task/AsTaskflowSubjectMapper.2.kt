package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter that delegates straight to AsTaskflowSubject.invoke.
 */
public object AsTaskflowSubjectMapper : m_2<GetTaskflowTaskQuery.AsTaskflowSubject>
    {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject =
      GetTaskflowTaskQuery.AsTaskflowSubject.invoke(reader)
}
