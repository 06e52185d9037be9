/*
 * Builds the AsTaskflowApprovalNode variant from a ResponseReader by delegating to its invoke, as
 * a function object usable where a reader function is expected.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskflowApprovalNodeReader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsTaskflowApprovalNode> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowApprovalNode
      = GetTaskflowTaskQuery.AsTaskflowApprovalNode.invoke(reader)
}
