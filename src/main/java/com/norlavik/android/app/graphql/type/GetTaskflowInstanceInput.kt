/*
 * Wraps three ids and a view type as a GraphQL input object, and Apollo's marshaller writes all
 * four as string fields.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowInstanceInput(
  val workspaceId: String,
  val taskflowId: String,
  val instanceId: String,
  val viewType: TaskflowViewType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("taskflowId", taskflowId)
    writer.writeString("instanceId", instanceId)
    // The enum is sent as its rawValue string, not its Kotlin constant name.
    writer.writeString("viewType", viewType.rawValue)
  }
}
