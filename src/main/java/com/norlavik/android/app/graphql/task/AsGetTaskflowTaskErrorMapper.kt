package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Narrows map's return type to the error model while still satisfying ResponseFieldMapper<Any>.
 */
class AsGetTaskflowTaskErrorMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsGetTaskflowTaskError =
      GetTaskflowTaskQuery.AsGetTaskflowTaskError(reader)
}
