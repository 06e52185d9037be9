package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Singleton, so it can be passed wherever a one-argument function from o_2 is expected.
 */
internal object AssigneeMemberColumnReader : Function1<o_2, TaskflowApprovalNode.AsTaskflowNodeMemberColumn> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.AsTaskflowNodeMemberColumn =
      TaskflowApprovalNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
