/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowSubject1 from a ResponseReader, so callers that expect a
 * ResponseFieldMapper can parse that subject variant.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowSubject1.invoke.
 */
public object AsTaskflowSubject1Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowSubject1> {
  /**
   * The reader passes through untouched, and nothing is caught here.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject1 =
      GetTaskflowTaskQuery.AsTaskflowSubject1.invoke(reader)
}
