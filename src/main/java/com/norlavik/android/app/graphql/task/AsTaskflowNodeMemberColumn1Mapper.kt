/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1 from a ResponseReader, so callers that
 * expect a ResponseFieldMapper can parse that fragment type.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowNodeMemberColumn1.invoke.
 */
public object AsTaskflowNodeMemberColumn1Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1> {
  /**
   * The reader passes through untouched, and any exception thrown inside invoke reaches the caller
   * unhandled.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1.invoke(reader)
}
