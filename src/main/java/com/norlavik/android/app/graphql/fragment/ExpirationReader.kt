package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Takes o_2 directly, with no o_2.b_2 step like FieldReader has.
 */
internal object ExpirationReader : Function1<o_2, TaskflowApprovalNode.Expiration> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.Expiration =
      TaskflowApprovalNode.Expiration.invoke(reader)
}
