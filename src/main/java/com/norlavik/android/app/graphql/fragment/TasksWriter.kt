/*
 * Writes each task of a possibly null list; a null task is written as a null object, and a null
 * list writes no items.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object TasksWriter : Function2<List<TaskflowInstance.Task?>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(p1: List<TaskflowInstance.Task?>?, p2: ResponseWriter.ListItemWriter): Unit {
    p1?.forEach { it -> p2.writeObject(it?.marshaller()) }
  }
}
