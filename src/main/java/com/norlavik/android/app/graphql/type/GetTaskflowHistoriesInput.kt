/*
 * Carries three ids for a GraphQL input object, and its marshaller writes each one as a string
 * field named after its property, in declaration order.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowHistoriesInput(
  val workspaceId: String,
  val taskflowId: String,
  val instanceId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("taskflowId", taskflowId)
    writer.writeString("instanceId", instanceId)
  }
}
