package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter for Assignee, with a non-null result unlike BackupAssigneeMapper.
 */
public object GetTaskflowTaskAssigneeMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Assignee> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Assignee =
      GetTaskflowTaskQuery.Assignee.invoke(reader)
}
