/*
 * Writes each string of a nullable list as a string list item, in list order.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object IndustryListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit  {
  fun write(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, the same as an empty one.
    list?.forEach {
     listItemWriter.writeString(it)
    }
  }

  override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) =
      write(list, listItemWriter)
}
