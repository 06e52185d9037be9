package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the standalone NodeExpiration fragment, not TaskflowFillInNode.Expiration.
 */
object NodeExpirationReader :
    Function1<ResponseReader, NodeExpiration> {
  override fun invoke(reader: ResponseReader): NodeExpiration = NodeExpiration.invoke(reader)
}
