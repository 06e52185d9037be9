/*
 * Wraps a list of cell-clearing requests into one GraphQL input object, written as a single
 * "cells" list.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input to clear a taskflow instance draft
 */
data class ClearTaskflowInstanceDraftInput(
  val cells: List<ClearTaskflowInstanceDraftCellsInput>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeList("cells") { listItemWriter ->
      for (cell in cells) {
        // Each element writes itself through its own marshaller, so its cellId omission rule
        // carries over unchanged.
        listItemWriter.writeObject(cell.marshaller())
      }
    }
  }

}
