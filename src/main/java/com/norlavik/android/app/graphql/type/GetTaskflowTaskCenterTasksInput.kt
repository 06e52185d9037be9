/*
 * Wraps a user id and a workspace id as a GraphQL input object, and the marshaller writes userId
 * first, then workspaceId, as strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowTaskCenterTasksInput(
  val userId: String,
  val workspaceId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("userId", userId)
    writer.writeString("workspaceId", workspaceId)
  }
}
