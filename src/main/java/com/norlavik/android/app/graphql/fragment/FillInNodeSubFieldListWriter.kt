/*
 * Writes each SubField of a list as one object through the list item writer, via its marshaller.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object FillInNodeSubFieldListWriter : Function2<List<TaskflowFillInNode.SubField>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<TaskflowFillInNode.SubField>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    // A null list writes no items.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
