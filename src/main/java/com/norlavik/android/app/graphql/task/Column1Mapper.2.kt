package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Declared nullable, so callers must handle a null Column1 from map.
 */
public object Column1Mapper : m_2<GetTaskflowTaskQuery.Column1?> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.Column1? =
      GetTaskflowTaskQuery.Column1.invoke(reader)
}
