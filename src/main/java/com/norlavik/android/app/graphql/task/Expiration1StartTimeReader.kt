/*
 * Function object that builds a StartTime1 from a ResponseReader by handing the reader directly to
 * StartTime1's invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object Expiration1StartTimeReader : Function1<ResponseReader, GetTaskflowTaskQuery.StartTime1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.StartTime1 =
      GetTaskflowTaskQuery.StartTime1.invoke(reader)
}
