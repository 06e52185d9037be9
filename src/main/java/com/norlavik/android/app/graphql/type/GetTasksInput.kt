/*
 * Serializes the GraphQL input for fetching tasks: workspaceId is always written, and tableIds
 * only when the caller supplied it.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetTasksInput(
  val workspaceId: String,
  val tableIds: Input<List<String>> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("workspaceId", workspaceId)
    // An absent Input omits the key, while a defined null value passes a null list writer.
    if (tableIds.defined) {
      writer.writeList("tableIds", tableIds.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { listItemWriter.writeString(it) }
        }
      })
    }
  }
}
