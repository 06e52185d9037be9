package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes Field1.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class Field1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Field1> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Field1 =
      GetTaskflowTaskQuery.Field1.invoke(reader)
}
