/*
 * Adapts Field1's invoke to Apollo's ResponseFieldMapper interface, so map builds a Field1
 * straight from the given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Field1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Field1> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Field1 =
      GetTaskflowTaskQuery.Field1.invoke(reader)
}
