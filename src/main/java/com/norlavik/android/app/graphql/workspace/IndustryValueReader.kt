/*
 * Reads one list element as a String, for lists of scalar string values.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object IndustryValueReader : (ResponseReader.ListItemReader) -> String  {
  override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
