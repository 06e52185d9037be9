/*
 * Serializes a request that records the last viewed place in a workspace; workspaceId is always
 * sent and each optional id only when set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetAsLastViewedInput(
  val workspaceId: String,
  val folderId: Input<String> = Input.absent(),
  val tableId: Input<String> = Input.absent(),
  val viewId: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("workspaceId", workspaceId)
    // An absent id is left out; a defined id with a null value is written as an explicit null.
    if (folderId.defined) {
      writer.writeString("folderId", folderId.value)
    }
    if (tableId.defined) {
      writer.writeString("tableId", tableId.value)
    }
    if (viewId.defined) {
      writer.writeString("viewId", viewId.value)
    }
  }
}
