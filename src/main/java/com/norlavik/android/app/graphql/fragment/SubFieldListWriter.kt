/*
 * Serialises a SubField list for the response writer, the write-side counterpart of
 * SubFieldListReader.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object SubFieldListWriter : Function2<List<TaskflowApprovalNode.SubField>?, ResponseWriter.ListItemWriter, Unit> {
  fun writeSubFields(list: List<TaskflowApprovalNode.SubField>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing. Otherwise each item is written in order as an object, using that
    // SubField's own marshaller.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }

  /**
   * Only forwards to writeSubFields, so the object can serve as a list-writing function.
   */
  override operator fun invoke(list: List<TaskflowApprovalNode.SubField>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeSubFields(list, listItemWriter)
  }
}
