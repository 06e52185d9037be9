package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step for AssigneeReader; takes ResponseReader rather than ResponseReader.ListItemReader.
 */
internal object AssigneeFromReader : Function1<ResponseReader, TaskflowApprovalNode.Assignee> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.Assignee =
      TaskflowApprovalNode.Assignee.invoke(reader)
}
