package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Works on o_2.b_2; building the Assignee itself is left to AssigneeFromReader.
 */
internal object AssigneeReader : Function1<o_2.b_2, TaskflowApprovalNode.Assignee> {
  override operator fun invoke(reader: o_2.b_2): TaskflowApprovalNode.Assignee =
      reader.b<TaskflowApprovalNode.Assignee>(AssigneeFromReader)
}
