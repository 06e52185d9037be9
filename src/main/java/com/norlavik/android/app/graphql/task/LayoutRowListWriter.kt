/*
 * Writes each LayoutRow of a list, in list order, as an object using that row's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

class LayoutRowListWriter : (List<GetTaskflowFormSchemasQuery.LayoutRow>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetTaskflowFormSchemasQuery.LayoutRow>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing, the same as an empty one.
    if (list != null) {
      for (item in list) {
        listItemWriter . writeObject (item.marshaller())    }
    }
  }

  companion object {
    val instance = LayoutRowListWriter()
  }

}
