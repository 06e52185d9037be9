package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as a nested object, then parses it with FillInNodeAssigneeReader.
 */
object AssigneeItemReader : Function1<ResponseReader.ListItemReader, TaskflowFillInNode.Assignee> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFillInNode.Assignee =
      reader.readObject(FillInNodeAssigneeReader)
}
