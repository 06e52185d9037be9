/*
 * Lets code that expects a ResponseFieldMapper build a
 * GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn; as a Kotlin object, one shared instance serves
 * all callers.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowNodeMemberColumn.invoke.
 */
public object GetTaskflowTaskAsTaskflowNodeMemberColumnMapper :
    ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn> {
  /**
   * All parsing rules live in AsTaskflowNodeMemberColumn.invoke; map adds no null handling of its
   * own.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn.invoke(reader)
}
