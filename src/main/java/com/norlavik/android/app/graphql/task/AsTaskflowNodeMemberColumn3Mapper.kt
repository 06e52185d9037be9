/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3 from a ResponseReader, so callers that
 * expect a ResponseFieldMapper can parse that fragment type.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowNodeMemberColumn3.invoke.
 */
public object AsTaskflowNodeMemberColumn3Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3> {
  /**
   * The reader passes through untouched, and any exception thrown inside invoke reaches the caller
   * unhandled.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3.invoke(reader)
}
