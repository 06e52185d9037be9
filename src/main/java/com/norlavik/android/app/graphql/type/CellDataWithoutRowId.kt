/*
 * Pairs a column ID with the update action for that column's cell, carrying no row ID.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CellDataWithoutRowId(
  /**
   * 单元格所在列ID
   */
  val columnId: String,
  /**
   * 更新单元格的具体操作
   */
  val action: UpdateCellActionInput,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("columnId", columnId)
    // The action's own marshaller writes its fields as a nested object under "action".
    writer.writeObject("action", action.marshaller())
  }
}
