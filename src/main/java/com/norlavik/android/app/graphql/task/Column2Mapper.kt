/*
 * Stateless ResponseFieldMapper that hands the reader to Column2.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The type argument is nullable, so callers must handle a null Column2.
 */
public object Column2Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Column2?> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Column2? =
      GetTaskflowTaskQuery.Column2.invoke(reader)
}
