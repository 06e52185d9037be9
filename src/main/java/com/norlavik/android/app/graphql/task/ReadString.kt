/*
 * Reads one list item as a String through readString, exposed as a single shared instance for list
 * reads.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadString : Function1<ResponseReader.ListItemReader, String> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()

  companion object {
    val instance: ReadString = ReadString()
  }
}
