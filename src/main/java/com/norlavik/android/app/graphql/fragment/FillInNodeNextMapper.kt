package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeNextMapper : ResponseFieldMapper<TaskflowFillInNode.Next> {
  /**
   * Delegates through FillInNodeNextReader, keeping one parsing path for Next.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Next = FillInNodeNextReader.invoke(reader)
}
