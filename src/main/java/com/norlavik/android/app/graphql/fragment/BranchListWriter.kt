/*
 * Serializes a list of TaskflowFragment.Branch entries by writing each entry's marshaller as one
 * object item; invoke only forwards to writeBranches.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object BranchListWriter : Function2<List<TaskflowFragment.Branch?>?,
    ListItemWriter, Unit> {
  override fun invoke(items: List<TaskflowFragment.Branch?>?, listItemWriter: ListItemWriter) =
      writeBranches(items, listItemWriter)

  fun writeBranches(
    items: List<TaskflowFragment.Branch?>?,
    listItemWriter: ListItemWriter,
  ) {
    // A null list writes no items, and a null entry is not skipped: it passes a null marshaller to
    // writeObject.
    items?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }

}
