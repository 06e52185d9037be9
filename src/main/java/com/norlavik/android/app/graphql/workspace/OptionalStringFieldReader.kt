/*
 * Turns one list item into a String by calling readString on the item reader.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function1
import com.apollographql.apollo.api.internal.ResponseReader

class OptionalStringFieldReader : Function1<ResponseReader.ListItemReader, String>
     {
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()

  companion object {
    // Stateless, so one shared instance serves every list.
    val instance : OptionalStringFieldReader = OptionalStringFieldReader()
  }
}
