package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Declared nullable, so callers must handle a null BackupAssignee from map.
 */
public object BackupAssigneeMapper : m_2<GetTaskflowTaskQuery.BackupAssignee?> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.BackupAssignee? =
      GetTaskflowTaskQuery.BackupAssignee.invoke(reader)
}
