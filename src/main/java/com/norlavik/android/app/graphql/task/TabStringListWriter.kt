/*
 * Writes each string of a list, in list order, as a string list item.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

class TabStringListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, like an empty list.
    if (list != null) {
      for (item in list) {
        listItemWriter . writeString (item)    }
    }
  }

  companion object {
    val instance = TabStringListWriter()
  }

}
