/*
 * Builds a GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2 from a ResponseReader, so callers that
 * expect a ResponseFieldMapper can parse that fragment type.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowNodeMemberColumn2.invoke.
 */
public object AsTaskflowNodeMemberColumn2Mapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2> {
  /**
   * The reader passes through untouched, and any exception thrown inside invoke reaches the caller
   * unhandled.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2.invoke(reader)
}
