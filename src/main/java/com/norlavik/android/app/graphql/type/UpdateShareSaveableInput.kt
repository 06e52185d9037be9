/*
 * Sets whether a share can be saved, writing the share id as a string and the flag as a boolean.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateShareSaveableInput(
  val shareId: String,
  val saveable: Boolean,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("shareId", shareId)
      // writeBoolean keeps the flag a JSON boolean rather than the string "true" or "false".
      writer.writeBoolean("saveable", saveable)
    }
  }
}
