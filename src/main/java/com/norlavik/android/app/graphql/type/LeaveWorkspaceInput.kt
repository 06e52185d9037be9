/*
 * Serializes a request to leave a workspace: workspaceId is always written, and inheritorUserId
 * only when it was set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class LeaveWorkspaceInput(
    val workspaceId: String,
    val inheritorUserId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("workspaceId", workspaceId)
    // Input.absent() leaves the field out, while a value set to null writes an explicit null.
    if (inheritorUserId.defined) {
      writer.writeString("inheritorUserId", inheritorUserId.value)
    }
  }
}
