/*
 * Writes the workspace id and node id as the two required string fields of a node verification
 * request.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class VerifyNodeInput(
  val workspaceId: String,
  val nodeId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("nodeId", nodeId)
  }
}
