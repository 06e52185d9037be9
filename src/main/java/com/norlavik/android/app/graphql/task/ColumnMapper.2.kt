package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Declared nullable, so callers must handle a null Column from map.
 */
public object ColumnMapper : m_2<GetTaskflowTaskQuery.Column?> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.Column? =
      GetTaskflowTaskQuery.Column.invoke(reader)
}
