package com.norlavik.android.app.graphql.type

import i2.Input
import i2.InputType
import k2.InputFieldMarshaller

data class InitiateAccessRequestInput(
    val workspaceId: String,
    val nodeId: String,
    val roleId: String,
    val description: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("nodeId", nodeId)
    writer.writeString("roleId", roleId)
    // An absent description is omitted; a defined one is written even when its value is null.
    if (description.defined) {
      writer.writeString("description", description.value)
    }
  }
}
