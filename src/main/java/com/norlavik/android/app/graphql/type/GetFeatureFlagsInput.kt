/*
 * Builds the GraphQL input for a feature flag lookup: workspaceId and names are always written,
 * and tableId is written only when defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetFeatureFlagsInput(
  val workspaceId: String,
  val tableId: Input<String?> = Input.absent(),
  val names: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("workspaceId", workspaceId)
      // Optional fields are only written when a value was supplied
      if (tableId.defined) {
        // A defined tableId that holds null is still written, as an explicit null.
        writer.writeString("tableId", tableId.value)
      }
      // An empty names list is written as an empty array, not skipped.
      writer.writeList("names") { listItemWriter: InputFieldWriter.ListItemWriter ->
          for (item in names) {
            listItemWriter.writeString(item)
          }
      }
    }
  }
}
