package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Next.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class NextMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Next> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Next =
      GetTaskflowTaskQuery.Next.invoke(reader)
}
