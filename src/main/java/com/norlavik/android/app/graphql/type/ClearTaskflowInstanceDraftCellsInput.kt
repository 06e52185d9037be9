/*
 * Writes one cell-clearing request as GraphQL input fields. The four ID strings are always
 * written, and cellId is added only when it was supplied.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Input to clear cells in a taskflow instance draft
 */
data class ClearTaskflowInstanceDraftCellsInput(
  val workspaceId: String,
  val tableId: String,
  val columnId: String,
  val instanceId: String,
  val cellId: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    writer.writeString("columnId", columnId)
    writer.writeString("instanceId", instanceId)
    // A cellId left as Input.absent() is omitted from the payload. A defined cellId is written
    // even when its value is null.
    if (cellId.defined) {
      writer.writeString("cellId", cellId.value)
    }
  }

}
