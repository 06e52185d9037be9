/*
 * Holds the three required ids and an optional description for an access request, and its
 * marshaller writes them as GraphQL input fields in declaration order.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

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
    // An absent description is left out entirely, while a description set to null is sent as an
    // explicit null.
    if (description.defined) {
      writer.writeString("description", description.value)
    }
  }
}
