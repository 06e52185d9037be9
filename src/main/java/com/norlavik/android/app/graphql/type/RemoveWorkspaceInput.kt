/*
 * Input type whose only content is a workspace id, written as one string field.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RemoveWorkspaceInput(
  val workspaceId: String
) : InputType {
  /**
   * The key must match the schema's field name; the value is never null here.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
  }
}
