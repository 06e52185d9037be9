/*
 * Wraps three ids as a GraphQL input object, and when Apollo builds the request, the marshaller
 * writes workspaceId, tableId and taskId as string fields in that order.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowTaskInput(
  val workspaceId: String,
  val tableId: String,
  val taskId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    writer.writeString("taskId", taskId)
  }
}
