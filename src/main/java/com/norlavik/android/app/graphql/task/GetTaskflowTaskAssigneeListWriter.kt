/*
 * Writes each Assignee1 of a list as one object through the list item writer, using its
 * marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object GetTaskflowTaskAssigneeListWriter : Function2<List<GetTaskflowTaskQuery.Assignee1>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.Assignee1>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; elements are non-null by type, so each has a marshaller.
    if (list != null) { for (item in list) { listItemWriter.writeObject(item.marshaller()) } }
  }
}
