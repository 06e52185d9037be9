/*
 * Writes a Column1 list back into a response, one nested object per element, using each element's
 * own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object Column1ListWriter : (List<GetTaskflowTableDataQuery.Column1?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<GetTaskflowTableDataQuery.Column1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null element passes a null marshaller to writeObject.
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
