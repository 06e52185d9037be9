/*
 * Serializes a set favorite request by always writing both required ids as strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetFavoriteInput(
  val workspaceId: String,
  val nodeId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("nodeId", nodeId)
  }
}
