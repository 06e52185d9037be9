/*
 * Holds a GraphQL input object's arguments and writes each one by name through Apollo's field
 * marshaller when a request is built.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class GetTaskflowFormSchemasInput(
  val workspaceId: String,
  val tableId: String,
  val formSchemaIds: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("tableId", tableId)
    // Items are written as one string each, in list order.
    writer.writeList("formSchemaIds") { listItemWriter->
      formSchemaIds.forEach {
        listItemWriter.writeString(it)
      }
    }
  }
}
