package com.norlavik.android.app.graphql.type

import api.CellValueHelper
import api.InputType
import marshal.VariablesMarshaller

data class WorkspaceIdInput(
  val id: String,
  val userId: CellValueHelper<String> = CellValueHelper.absent()
) : InputType {
  /**
   * id is always written; userId only when defined, possibly as an explicit null.
   */
  override fun marshaller(): VariablesMarshaller = VariablesMarshaller { writer ->
    writer.writeString("id", id)
    if (userId.defined) {
      writer.writeString("userId", userId.value as String?)
    }
  }
}
