/*
 * Writes a request to create a table row with its cells as GraphQL input fields. workspaceId,
 * tableId and cells are always written. The four Input-wrapped fields are written only when they
 * were defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateRowWithCellsInput(
  val workspaceId: String,
  val tableId: String,
  val isFirstRow: Input<Boolean?> = Input.absent(),
  val afterRowId: Input<String?> = Input.absent(),
  val visibleName: Input<String?> = Input.absent(),
  val cells: List<CellDataWithoutRowId?>,
  val id: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    if (isFirstRow.defined) {
      writer.writeBoolean("isFirstRow", isFirstRow.value)
    }
    if (afterRowId.defined) {
      writer.writeString("afterRowId", afterRowId.value)
    }
    if (visibleName.defined) {
      writer.writeString("visibleName", visibleName.value)
    }
    writer.writeList("cells") { listItemWriter ->
      for (cell in cells) {
        // A null entry in cells is not skipped: writeObject is called with a null marshaller for
        // it.
        listItemWriter.writeObject(cell?.marshaller())
      }
    }
    // An absent id is left out of the payload, and a defined id is written after cells.
    if (id.defined) {
      writer.writeString("id", id.value)
    }
  }

}
