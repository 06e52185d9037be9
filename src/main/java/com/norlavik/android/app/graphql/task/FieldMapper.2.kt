package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Field.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class FieldMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Field> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Field =
      GetTaskflowTaskQuery.Field.invoke(reader)
}
