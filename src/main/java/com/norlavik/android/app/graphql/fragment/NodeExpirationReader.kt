package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Yields the top-level NodeExpiration type, not TaskflowApprovalNode.Expiration.
 */
internal object NodeExpirationReader : Function1<o_2, NodeExpiration> {
  override operator fun invoke(reader: o_2): NodeExpiration = NodeExpiration.invoke(reader)
}
