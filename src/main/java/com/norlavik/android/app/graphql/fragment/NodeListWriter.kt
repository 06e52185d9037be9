/*
 * Serializes a list of TaskflowFragment.Node entries by writing each node's marshaller as one
 * object item; invoke forwards to writeNodes.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object NodeListWriter : Function2<List<TaskflowFragment.Node>?, ListItemWriter, Unit> {
  override fun invoke(items: List<TaskflowFragment.Node>?, listItemWriter: ListItemWriter) =
      writeNodes(items, listItemWriter)

  fun writeNodes(items: List<TaskflowFragment.Node>?, listItemWriter: ListItemWriter) {
    // A null list writes nothing; entries are non-null by type, so marshaller is called on each
    // without a null check.
    items?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
    }
  }

}
