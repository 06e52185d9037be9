package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

data class UpdateCellActionInput(
  val type: UpdateAction,
  val value: CellValueInput,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("type", type.rawValue)
      // The value is nested as its own object, built by its own marshaller.
      writer.e("value", value.marshaller())
    }
  }
}
