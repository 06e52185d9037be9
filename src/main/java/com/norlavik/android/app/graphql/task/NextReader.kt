/*
 * Function1 wrapper that builds a Next2 by passing the reader straight to Next2.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object NextReader : Function1<ResponseReader, GetTaskflowTaskQuery.Next2> {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Next2 = GetTaskflowTaskQuery.Next2.invoke(reader)
}
