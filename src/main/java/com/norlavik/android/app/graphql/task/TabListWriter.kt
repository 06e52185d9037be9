/*
 * Writes each Tab of a list, in list order, as an object using that tab's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

class TabListWriter : (List<GetTaskflowFormSchemasQuery.Tab>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetTaskflowFormSchemasQuery.Tab>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // A null list writes nothing, the same as an empty one.
    if (list != null) {
      for (item in list) {
        listItemWriter . writeObject (item.marshaller())    }
    }
  }

  companion object {
    val instance = TabListWriter()
  }

}
