package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeExpirationMapper : ResponseFieldMapper<TaskflowFillInNode.Expiration> {
  /**
   * Delegates through FillInNodeExpirationReader, keeping a single Expiration parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Expiration =
      FillInNodeExpirationReader.invoke(reader)
}
