/*
 * Builds the AsGetTaskflowTaskError variant from a ResponseReader by delegating to its invoke, as
 * a function object usable wherever such a reader function is needed.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object GetTaskflowTaskErrorReader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsGetTaskflowTaskError> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsGetTaskflowTaskError
      = GetTaskflowTaskQuery.AsGetTaskflowTaskError.invoke(reader)
}
