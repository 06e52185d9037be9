/*
 * Function object that builds a PostProcess1 from a ResponseReader by handing the reader directly
 * to PostProcess1's invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal object Expiration1PostProcessReader : Function1<ResponseReader, GetTaskflowTaskQuery.PostProcess1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.PostProcess1 =
      GetTaskflowTaskQuery.PostProcess1.invoke(reader)
}
