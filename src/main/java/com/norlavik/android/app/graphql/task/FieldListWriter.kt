/*
 * Serializes a list of Field2 objects into a response list by writing each element through its own
 * marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object FieldListWriter : Function2<List<GetTaskflowTaskQuery.Field2>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.Field2>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and the elements are typed non-null, so marshaller is called on
    // each one directly.
    if (list != null) { for (item in list) { listItemWriter.writeObject(item.marshaller()) } }
  }
}
