/*
 * Serializes nodes into an Apollo list writer.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Node
import com.apollographql.apollo.api.internal.ResponseWriter

/** Writes each node of the list. */
internal object NodeListWriter : Function2<List<Node>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and because entries are non-null, each one uses its own
    // marshaller.
    list?.forEach { node ->
      listItemWriter.writeObject(node.marshaller())
    }
  }
}
