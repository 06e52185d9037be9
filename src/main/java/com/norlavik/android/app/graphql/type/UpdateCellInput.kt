package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

/**
 * The four ids are always written, cellId depends on its flag, and action is nested last.
 */
data class UpdateCellInput(
  val workspaceId: String,
  val tableId: String,
  val columnId: String,
  val rowId: String,
  val cellId: l_2<String> = l_2.c.a(),
  val action: UpdateCellActionInput,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("workspaceId", workspaceId)
      writer.g("tableId", tableId)
      writer.g("columnId", columnId)
      writer.g("rowId", rowId)
      // cellId is only written when it was explicitly set
      if (cellId.b) {
        writer.g("cellId", cellId.a)
      }
      writer.e("action", action.marshaller())
    }
  }
}
