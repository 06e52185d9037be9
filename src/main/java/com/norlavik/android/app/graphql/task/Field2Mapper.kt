/*
 * Adapts Field2's invoke to Apollo's ResponseFieldMapper interface, so map builds a Field2
 * straight from the given ResponseReader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Field2Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Field2> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Field2 =
      GetTaskflowTaskQuery.Field2.invoke(reader)
}
