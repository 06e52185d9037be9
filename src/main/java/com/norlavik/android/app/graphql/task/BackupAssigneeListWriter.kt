/*
 * Serializes a list of BackupAssignee1 objects into a response list, one object per element, using
 * each element's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object BackupAssigneeListWriter : Function2<List<GetTaskflowTaskQuery.BackupAssignee1?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.BackupAssignee1?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all, while a null element still gets a slot and writeObject
    // receives null in place of a marshaller.
    if (list != null) { for (item in list) { listItemWriter.writeObject(item?.marshaller()) } }
  }
}
