/*
 * Holds the four string ids that pick out one task inside a taskflow instance, and writes them as
 * a GraphQL input object through Apollo's InputType contract.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FillInTaskflowTaskInput(
  val workspaceId: String,
  val taskflowId: String,
  val taskflowInstanceId: String,
  val taskflowTaskId: String
) : InputType {
  /**
   * All four fields are non-null and are written on every call, in declaration order.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("workspaceId", workspaceId)
      writer.writeString("taskflowId", taskflowId)
      writer.writeString("taskflowInstanceId", taskflowInstanceId)
      writer.writeString("taskflowTaskId", taskflowTaskId)
    }
  }
}
