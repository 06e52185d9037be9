package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Declared nullable, so callers must handle a null Column2 from map.
 */
public object Column2Mapper : m_2<GetTaskflowTaskQuery.Column2?> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.Column2? =
      GetTaskflowTaskQuery.Column2.invoke(reader)
}
