/*
 * Turns the arguments for adding a row into GraphQL input fields. The workspace and table ids are
 * always written. Each optional Input is written only when it is defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AddRowInput(
  val workspaceId: String,
  val tableId: String,
  val isFirstRow: Input<Boolean> = Input.absent(),
  val afterRowId: Input<String> = Input.absent(),
  val id: Input<String> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    // An absent Input is left out of the payload. One defined with null still reaches the writer
    // with a null value.
    if (isFirstRow.defined) {
      writer.writeBoolean("isFirstRow", isFirstRow.value)
    }

    if (afterRowId.defined) {
      writer.writeString("afterRowId", afterRowId.value)
    }

    if (id.defined) {
      writer.writeString("id", id.value)
    }

  }
}
