/*
 * Sends the identifiers of one cell to remove as a GraphQL input object: the four required ids are
 * always written, and cellId only when the caller set it.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RemoveCellInput(
  val workspaceId: String,
  val tableId: String,
  val columnId: String,
  val rowId: String,
  val cellId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    writer.writeString("columnId", columnId)
    writer.writeString("rowId", rowId)
    // An absent cellId leaves the key out, while a defined Input holding null still passes null to
    // the writer.
    if (cellId.defined) {
      writer.writeString("cellId", cellId.value)
    }
  }
}
