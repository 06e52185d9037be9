/*
 * Names a node and its workspace for cancelling a favorite; both IDs are required and sent as
 * strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CancelFavoriteInput(
  /**
   * 工作空间ID
   */
  val workspaceId: String,
  val nodeId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("nodeId", nodeId)
  }
}
