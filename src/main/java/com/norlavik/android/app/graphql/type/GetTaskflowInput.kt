/*
 * Wraps two ids as a GraphQL input object, which Apollo's marshaller writes as string fields named
 * after the properties.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowInput(
  val workspaceId: String,
  val tableId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
  }
}
