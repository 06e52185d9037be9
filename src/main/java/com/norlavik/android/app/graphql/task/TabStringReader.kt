/*
 * Reads one list element as a string, with a shared instance to pass wherever an item reader is
 * needed.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

class TabStringReader : (ResponseReader.ListItemReader) -> String {
  override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()

  companion object {
    val instance = TabStringReader()
  }

}
