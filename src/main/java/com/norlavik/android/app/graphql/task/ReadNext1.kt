/*
 * Creates a Next1 model from a response reader via its constructor; the companion holds one
 * reusable instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadNext1 : Function1<ResponseReader, GetTaskflowTaskQuery.Next1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Next1 =
      GetTaskflowTaskQuery.Next1(reader)

  companion object {
    val instance: ReadNext1 = ReadNext1()
  }
}
