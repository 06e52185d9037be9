package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Instance
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each instance of the list; null entries are written as null objects. */
internal object InstanceListWriter : Function2<List<Instance?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<Instance?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items at all, while a null entry is still written as a null object.
    list?.forEach { instance ->
      listItemWriter.writeObject(instance?.marshaller())
    }
  }
}
