/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowSubject3 from a ResponseReader, so callers that expect a
 * ResponseFieldMapper can parse that subject variant.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowSubject3.invoke.
 */
public object AsTaskflowSubject3Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowSubject3> {
  /**
   * The reader passes through untouched, and nothing is caught here.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject3 =
      GetTaskflowTaskQuery.AsTaskflowSubject3.invoke(reader)
}
