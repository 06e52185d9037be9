/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowSubject2 from a ResponseReader, so callers that expect a
 * ResponseFieldMapper can parse that subject variant.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowSubject2.invoke.
 */
public object AsTaskflowSubject2Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowSubject2> {
  /**
   * The reader passes through untouched, and nothing is caught here.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject2 =
      GetTaskflowTaskQuery.AsTaskflowSubject2.invoke(reader)
}
