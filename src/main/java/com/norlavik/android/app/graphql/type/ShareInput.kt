/*
 * Holds the arguments for a share request and writes them to an Apollo input field writer through
 * its marshaller, in declaration order. workspaceId and shareType are always written, while each
 * Input field is written only when it is defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ShareInput(
  val workspaceId: String,
  val folderId: Input<String?> = Input.absent(),
  val tableId: Input<String?> = Input.absent(),
  val viewId: Input<String?> = Input.absent(),
  val dashboardId: Input<String?> = Input.absent(),
  val shareType: ShareType,
  val password: Input<String?> = Input.absent(),
  val expireTime: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeString("workspaceId", workspaceId)
    // An absent Input leaves its key out entirely, while a defined Input holding null is still
    // passed to the writer.
    if (folderId.defined) {
      writer.writeString("folderId", folderId.value)
    }
    if (tableId.defined) {
      writer.writeString("tableId", tableId.value)
    }
    if (viewId.defined) {
      writer.writeString("viewId", viewId.value)
    }
    if (dashboardId.defined) {
      writer.writeString("dashboardId", dashboardId.value)
    }
    writer.writeString("shareType", shareType.rawValue)
    if (password.defined) {
      writer.writeString("password", password.value)
    }
    if (expireTime.defined) {
      writer.writeString("expireTime", expireTime.value)
    }
  }
}
