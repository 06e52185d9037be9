package com.norlavik.android.app.graphql.type

import api.CellValueHelper
import api.InputType
import marshal.VariablesMarshaller

data class ViewInput(
  val id: CellValueHelper<String> = CellValueHelper.absent(),
  val isLocal: CellValueHelper<Boolean> = CellValueHelper.absent()
) : InputType {
  /**
   * Absent fields are omitted entirely; a defined field is written even if its value is null.
   */
  override fun marshaller(): VariablesMarshaller = VariablesMarshaller { writer ->
    if (id.defined) {
      writer.writeString("id", id.value as String?)
    }
    if (isLocal.defined) {
      writer.writeBoolean("isLocal", isLocal.value as Boolean?)
    }
  }
}
