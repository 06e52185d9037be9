/*
 * Reads each list item as a String via readString; the companion holds one shared, stateless
 * instance.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function1
import com.apollographql.apollo.api.internal.ResponseReader

class StringFieldReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()

  companion object {
    val instance = StringFieldReader()
  }
}
