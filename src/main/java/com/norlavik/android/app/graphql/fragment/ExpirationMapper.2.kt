package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ExpirationMapper : ResponseFieldMapper<TaskflowFillInNode.Expiration> {
  /**
   * Delegates through ExpirationReader, keeping a single Expiration parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Expiration =
      ExpirationReader.invoke(reader)
}
