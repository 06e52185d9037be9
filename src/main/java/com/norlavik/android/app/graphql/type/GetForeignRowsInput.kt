package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class GetForeignRowsInput(
  val workspaceId: String,
  val foreignTableId: String,
  val foreignViewId: l_2<String?> = l_2.c.a(),
  val rowId: l_2<String?> = l_2.c.a(),
  val columnId: l_2<String?> = l_2.c.a(),
  val pageSize: Int,
  val pageNum: Int,
  val visibleName: l_2<String?> = l_2.c.a(),
  val columnLength: Int
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("workspaceId", workspaceId)
      writer.g("foreignTableId", foreignTableId)
      // Optional fields are only written when a value was supplied
      if (foreignViewId.b) {
        // Each optional field is checked on its own, so any subset may be written, and a supplied
        // null goes through unchanged.
        writer.g("foreignViewId", foreignViewId.a)
      }
      if (rowId.b) {
        writer.g("rowId", rowId.a)
      }
      if (columnId.b) {
        writer.g("columnId", columnId.a)
      }
      // Ints are written without range checks, so zero or negative values pass through.
      writer.a("pageSize", pageSize)
      writer.a("pageNum", pageNum)
      if (visibleName.b) {
        writer.g("visibleName", visibleName.a)
      }
      writer.a("columnLength", columnLength)
    }
  }
}
