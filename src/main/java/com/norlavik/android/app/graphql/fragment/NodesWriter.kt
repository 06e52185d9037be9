/*
 * Writes each Node of a possibly null list as an object through its marshaller, and a null list
 * writes no items.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object NodesWriter : Function2<List<TaskflowInstance.Node>?, ResponseWriter.ListItemWriter, Unit>
    {
  override fun invoke(p1: List<TaskflowInstance.Node>?, p2: ResponseWriter.ListItemWriter): Unit {
    p1?.forEach { it -> p2.writeObject(it.marshaller()) }
  }
}
