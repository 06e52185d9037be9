/*
 * Describes one sort key, a column and its direction, and writes it to the input writer.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SortValue(
  val id: Input<String?> = Input.absent(),
  val columnId: String,
  val isAscending: Boolean,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    if (id.defined) {
      writer.writeString("id", id.value)
    }
    writer.writeString("columnId", columnId)
    writer.writeBoolean("isAscending", isAscending)
  }
}
