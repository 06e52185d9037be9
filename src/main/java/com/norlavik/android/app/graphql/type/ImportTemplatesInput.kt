/*
 * Carries the arguments for a GraphQL template import and serializes them through Apollo's input
 * marshaller. workspaceId is always written, and each optional field is written only when it was
 * set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ImportTemplatesInput(
    val templateIds: Input<List<String>?> = Input.absent(),
    val workspaceId: String,
    val parentId: Input<String?> = Input.absent(),
    val onlySchema: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (templateIds.defined) {
      // A list that is set but null is written as an explicit null; otherwise each id is written
      // as a string item, in order.
      writer.writeList("templateIds", templateIds.value?.let { _value -> InputFieldWriter.ListWriter { listItemWriter ->
        _value.forEach {
          listItemWriter.writeString(it)
        }
      }
      })
    }
    writer.writeString("workspaceId", workspaceId)
    if (parentId.defined) {
      writer.writeString("parentId", parentId.value)
    }
    if (onlySchema.defined) {
      writer.writeBoolean("onlySchema", onlySchema.value)
    }
  }
}
