/*
 * Builds the AsTaskflowFillInNode variant from a ResponseReader by delegating to its invoke, as a
 * function object usable where a reader function is expected.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskflowFillInNodeReader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsTaskflowFillInNode> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowFillInNode =
      GetTaskflowTaskQuery.AsTaskflowFillInNode.invoke(reader)
}
