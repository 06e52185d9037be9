/*
 * Serializes a workspace reference: id is always written, and userId only when defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WorkspaceIdInput(
  val id: String,
  val userId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("id", id)
    // An absent userId leaves the key out, and a defined null writes an explicit null.
    if (userId.defined) {
      writer.writeString("userId", userId.value as String?)
    }
  }
}
