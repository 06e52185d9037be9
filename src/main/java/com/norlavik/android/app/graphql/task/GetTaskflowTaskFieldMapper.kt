/*
 * Adapts GetTaskflowTaskQuery.Field parsing to ResponseFieldMapper; map hands the reader to
 * Field.invoke and returns the result.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskFieldMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Field> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Field =
      GetTaskflowTaskQuery.Field.invoke(reader)
}
