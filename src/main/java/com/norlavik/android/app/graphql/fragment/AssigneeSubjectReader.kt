package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Same shape as the member-column reader, but yields the AsTaskflowSubject variant.
 */
internal object AssigneeSubjectReader : Function1<o_2, TaskflowApprovalNode.AsTaskflowSubject> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.AsTaskflowSubject =
      TaskflowApprovalNode.AsTaskflowSubject.invoke(reader)
}
