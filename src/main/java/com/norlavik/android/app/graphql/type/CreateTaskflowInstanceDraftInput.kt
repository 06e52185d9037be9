/*
 * Holds the two required ids for a taskflow instance draft and writes them as GraphQL input
 * strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateTaskflowInstanceDraftInput(
  val workspaceId: String,
  val tableId: String
) : InputType {
  /**
   * Both fields are non-null, so each is written on every call with no defined check.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
  }
}
