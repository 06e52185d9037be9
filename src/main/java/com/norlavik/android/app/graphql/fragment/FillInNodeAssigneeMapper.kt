package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAssigneeMapper : ResponseFieldMapper<TaskflowFillInNode.Assignee> {
  /**
   * Routes through FillInNodeAssigneeReader, so the mapper and list reads share one parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Assignee = FillInNodeAssigneeReader.invoke(reader)
}
