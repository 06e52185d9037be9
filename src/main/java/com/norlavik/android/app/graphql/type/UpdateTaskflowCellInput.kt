/*
 * Serializes a request to apply an action to one table cell, addressed by workspace, table, column
 * and row ids. The action is nested as an object through its own marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UpdateTaskflowCellInput(
  val workspaceId: String,
  val tableId: String,
  val columnId: String,
  val rowId: String,
  val taskId: Input<String?> = Input.absent(),
  val action: TaskflowUpdateCellActionInput,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    writer.writeString("columnId", columnId)
    writer.writeString("rowId", rowId)
    // An absent taskId leaves the key out of the payload, while a defined Input holding null
    // writes an explicit null.
    if (taskId.defined) {
      writer.writeString("taskId", taskId.value)
    }

    writer.writeObject("action", action.marshaller())
  }
}
