package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Assignee
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each assignee of the list; null entries are written as null objects. */
internal object AssigneeListWriter : Function2<List<Assignee?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<Assignee?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, while each null entry is still written as a null object.
    list?.forEach { assignee ->
      listItemWriter.writeObject(assignee?.marshaller())
    }
  }
}
