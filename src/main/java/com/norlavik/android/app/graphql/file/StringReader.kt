/*
 * Reads one list element as a string, for use as a per-item list reader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

object StringReader : (ListItemReader) -> String {
  override fun invoke(reader: ListItemReader): String = reader.readString()
}
