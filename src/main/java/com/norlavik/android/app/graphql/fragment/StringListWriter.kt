/*
 * Writes each string of the list as a list item; a null list writes no items.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object StringListWriter {
  public fun writeStrings(`data`: List<String>?, listItemWriter: ResponseWriter.ListItemWriter)
      {
    `data`?.forEach { value ->
      listItemWriter.writeString(value)
    }
  }
}
