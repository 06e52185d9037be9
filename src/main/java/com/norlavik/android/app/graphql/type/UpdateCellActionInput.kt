/*
 * Pairs an UpdateAction with the CellValueInput it applies and writes both into one GraphQL input
 * object.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateCellActionInput(
  val type: UpdateAction,
  val value: CellValueInput,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("type", type.rawValue)
      // The value writes itself with its own marshaller, so it appears as a nested object under
      // "value".
      writer.writeObject("value", value.marshaller())
    }
  }
}
