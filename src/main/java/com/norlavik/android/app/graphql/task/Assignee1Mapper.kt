package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter for Assignee1; map never returns null by its declared type.
 */
public object Assignee1Mapper : m_2<GetTaskflowTaskQuery.Assignee1> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.Assignee1 =
      GetTaskflowTaskQuery.Assignee1.invoke(reader)
}
