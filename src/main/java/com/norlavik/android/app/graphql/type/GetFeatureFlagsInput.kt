package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class GetFeatureFlagsInput(
  val workspaceId: String,
  val tableId: l_2<String?> = l_2.c.a(),
  val names: List<String>
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("workspaceId", workspaceId)
      // Optional fields are only written when a value was supplied
      if (tableId.b) {
        // tableId.a may still be null here and is written as is.
        writer.g("tableId", tableId.a)
      }
      // Required, so the field is written even for an empty list.
      writer.c("names") { listItemWriter: g_2.b_2 ->
          for (item in names) {
            listItemWriter.a(item)
          }
      }
    }
  }
}
