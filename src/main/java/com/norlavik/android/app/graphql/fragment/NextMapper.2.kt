package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object NextMapper : ResponseFieldMapper<TaskflowFillInNode.Next> {
  /**
   * Delegates through NextReader, keeping one parsing path for Next.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Next = NextReader.invoke(reader)
}
