/*
 * Wraps a workspace id and a taskflow id as a GraphQL input object, which Apollo's marshaller
 * writes as two string fields.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowPreviewDataInput(
  val workspaceId: String,
  val taskflowId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("taskflowId", taskflowId)
  }
}
