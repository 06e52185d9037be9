package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Stateless m_2 adapter for Assignee, with a non-null result unlike BackupAssigneeMapper.
 */
public object AssigneeMapper : m_2<GetTaskflowTaskQuery.Assignee> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.Assignee =
      GetTaskflowTaskQuery.Assignee.invoke(reader)
}
