package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Narrows map's return type to the fill-in-node model while satisfying ResponseFieldMapper<Any>.
 */
class AsTaskflowFillInNodeMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader):
      GetTaskflowTaskQuery.AsTaskflowFillInNode = GetTaskflowTaskQuery.AsTaskflowFillInNode(reader)
}
