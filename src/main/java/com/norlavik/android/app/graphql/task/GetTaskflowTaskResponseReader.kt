/*
 * Builds the AsGetTaskflowTaskResponse variant from a ResponseReader by handing the reader to its
 * invoke, packaged as a function object for reader callbacks.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetTaskflowTaskResponseReader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsGetTaskflowTaskResponse> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsGetTaskflowTaskResponse
      = GetTaskflowTaskQuery.AsGetTaskflowTaskResponse.invoke(reader)
}
