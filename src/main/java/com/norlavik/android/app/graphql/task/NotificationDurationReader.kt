/*
 * Function object that builds a Duration1 from a ResponseReader by handing the reader directly to
 * Duration1's invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationDurationReader : Function1<ResponseReader, GetTaskflowTaskQuery.Duration1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Duration1 =
      GetTaskflowTaskQuery.Duration1.invoke(reader)
}
