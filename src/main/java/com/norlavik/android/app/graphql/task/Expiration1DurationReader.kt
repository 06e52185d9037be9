/*
 * Exposes Duration2's own invoke as a function object, so it can be passed wherever a
 * ResponseReader-to-Duration2 function is expected.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object Expiration1DurationReader : Function1<ResponseReader, GetTaskflowTaskQuery.Duration2> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Duration2 =
      GetTaskflowTaskQuery.Duration2.invoke(reader)
}
