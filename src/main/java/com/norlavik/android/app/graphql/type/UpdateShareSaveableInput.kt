package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

/**
 * Both fields are required and always written, so no field here is optional.
 */
data class UpdateShareSaveableInput(
  val shareId: String,
  val saveable: Boolean,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("shareId", shareId)
      writer.h("saveable", saveable)
    }
  }
}
