package com.norlavik.android.app.graphql.type

import i2.Input
import i2.InputType
import k2.InputFieldMarshaller

data class LeaveWorkspaceInput(
    val workspaceId: String,
    val inheritorUserId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("workspaceId", workspaceId)
    // Omitted when absent; a defined null is still passed to the writer.
    if (inheritorUserId.defined) {
      writer.writeString("inheritorUserId", inheritorUserId.value)
    }
  }
}
