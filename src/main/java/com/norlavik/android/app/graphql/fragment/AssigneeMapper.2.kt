package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object AssigneeMapper : ResponseFieldMapper<TaskflowFillInNode.Assignee> {
  /**
   * Routes through AssigneeReader, so the mapper and list reads share one parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Assignee = AssigneeReader.invoke(reader)
}
