/*
 * Wraps Expiration.invoke as a stateless Function1 object; FillInNodeExpirationMapper sends each
 * map call through it.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeExpirationReader : Function1<ResponseReader, TaskflowFillInNode.Expiration> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.Expiration =
      TaskflowFillInNode.Expiration.invoke(reader)
}
