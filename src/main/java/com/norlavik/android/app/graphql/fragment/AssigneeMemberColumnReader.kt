package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton, so it can be passed wherever a one-argument function from ResponseReader is expected.
 */
internal object AssigneeMemberColumnReader : Function1<ResponseReader, TaskflowApprovalNode.AsTaskflowNodeMemberColumn> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.AsTaskflowNodeMemberColumn =
      TaskflowApprovalNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
