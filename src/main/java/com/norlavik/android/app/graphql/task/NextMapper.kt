/*
 * Adapts Next's invoke to Apollo's ResponseFieldMapper interface, so map builds a Next from the
 * given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NextMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Next> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Next =
      GetTaskflowTaskQuery.Next.invoke(reader)
}
