/*
 * Turns a response reader into an Expiration model through the constructor that takes the reader,
 * exposed as one stateless shared instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadExpiration : Function1<ResponseReader, GetTaskflowTaskQuery.Expiration> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Expiration =
      GetTaskflowTaskQuery.Expiration(reader)

  companion object {
    val instance: ReadExpiration = ReadExpiration()
  }
}
