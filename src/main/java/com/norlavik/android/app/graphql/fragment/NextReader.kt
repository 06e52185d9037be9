package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Direct o_2 read; parsing of Next belongs to Next's companion invoke.
 */
internal object NextReader : Function1<o_2, TaskflowApprovalNode.Next> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.Next =
      TaskflowApprovalNode.Next.invoke(reader)
}
