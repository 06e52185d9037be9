package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Declared nullable, so callers must handle a null BackupAssignee1 from map.
 */
public object BackupAssignee1Mapper : m_2<GetTaskflowTaskQuery.BackupAssignee1?> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.BackupAssignee1? =
      GetTaskflowTaskQuery.BackupAssignee1.invoke(reader)
}
