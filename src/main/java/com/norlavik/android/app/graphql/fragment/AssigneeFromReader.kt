package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Inner step for AssigneeReader; takes o_2 rather than o_2.b_2.
 */
internal object AssigneeFromReader : Function1<o_2, TaskflowApprovalNode.Assignee> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.Assignee =
      TaskflowApprovalNode.Assignee.invoke(reader)
}
