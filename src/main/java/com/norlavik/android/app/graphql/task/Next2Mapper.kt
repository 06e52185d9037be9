/*
 * Adapts Next2's invoke to Apollo's ResponseFieldMapper interface, so map builds a Next2 straight
 * from the given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Next2Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Next2> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Next2 =
      GetTaskflowTaskQuery.Next2.invoke(reader)
}
