/*
 * Marshals a paged request for rows of a foreign table. The two ids, page size, page number and
 * columnLength are always written, while foreignViewId, rowId, columnId and visibleName are each
 * written only when defined, all in constructor order.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetForeignRowsInput(
  val workspaceId: String,
  val foreignTableId: String,
  val foreignViewId: Input<String?> = Input.absent(),
  val rowId: Input<String?> = Input.absent(),
  val columnId: Input<String?> = Input.absent(),
  val pageSize: Int,
  val pageNum: Int,
  val visibleName: Input<String?> = Input.absent(),
  val columnLength: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("workspaceId", workspaceId)
      writer.writeString("foreignTableId", foreignTableId)
      // Optional fields are only written when a value was supplied
      if (foreignViewId.defined) {
        writer.writeString("foreignViewId", foreignViewId.value)
      }
      if (rowId.defined) {
        writer.writeString("rowId", rowId.value)
      }
      if (columnId.defined) {
        writer.writeString("columnId", columnId.value)
      }
      // pageSize and pageNum go out unchanged with no range check here, so a zero or negative
      // value reaches the server as given.
      writer.writeInt("pageSize", pageSize)
      writer.writeInt("pageNum", pageNum)
      if (visibleName.defined) {
        writer.writeString("visibleName", visibleName.value)
      }
      // columnLength is a required Int, so it is sent even when zero.
      writer.writeInt("columnLength", columnLength)
    }
  }
}
