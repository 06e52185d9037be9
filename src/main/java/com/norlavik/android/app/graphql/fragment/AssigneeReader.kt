package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Works on ResponseReader.ListItemReader; building the Assignee itself is left to AssigneeFromReader.
 */
internal object AssigneeReader : Function1<ResponseReader.ListItemReader, TaskflowApprovalNode.Assignee> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowApprovalNode.Assignee =
      reader.readObject<TaskflowApprovalNode.Assignee>(AssigneeFromReader)
}
