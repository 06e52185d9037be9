package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Assignee
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Delegates to Assignee.invoke, so this mapper and ReadAssignee parse identically.
 */
public class AssigneeMapper : ResponseFieldMapper<Assignee> {
  override fun map(reader: ResponseReader): Assignee = Assignee.invoke(reader)
}
