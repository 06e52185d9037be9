/*
 * Adapts Next1's invoke to Apollo's ResponseFieldMapper interface, so map builds a Next1 straight
 * from the given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Next1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Next1> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Next1 =
      GetTaskflowTaskQuery.Next1.invoke(reader)
}
