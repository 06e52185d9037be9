/*
 * Locates one cell by workspace, table, column and row, and attaches the action to apply there.
 * The marshaller writes the four required ids, then cellId only when it is defined, then the
 * nested action object.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateCellInput(
  val workspaceId: String,
  val tableId: String,
  val columnId: String,
  val rowId: String,
  val cellId: Input<String> = Input.absent(),
  val action: UpdateCellActionInput,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("workspaceId", workspaceId)
      writer.writeString("tableId", tableId)
      writer.writeString("columnId", columnId)
      writer.writeString("rowId", rowId)
      // cellId is only written when it was explicitly set
      if (cellId.defined) {
        // A defined Input can still hold null, and then the key is sent with a null value, whereas
        // the absent default leaves the key out entirely.
        writer.writeString("cellId", cellId.value)
      }
      writer.writeObject("action", action.marshaller())
    }
  }
}
