/*
 * Wraps AsTaskflowNodeMemberColumn2.invoke as a Function1 object, for callers that take a plain
 * Kotlin function instead of a ResponseFieldMapper.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object AsTaskflowNodeMemberColumn2Reader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2> {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2.invoke(reader)
}
