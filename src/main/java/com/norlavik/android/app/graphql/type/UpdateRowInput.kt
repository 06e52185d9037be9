package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

data class UpdateRowInput(
  val id: String,
  val workspaceId: String,
  val tableId: String,
  val cells: List<CellDataWithoutRowId>,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("id", id)
      writer.g("workspaceId", workspaceId)
      writer.g("tableId", tableId)
      // Cells go through UpdateRowInputCellsWriter, which writes one list item per cell in list
      // order.
      writer.c(
        "cells",
        UpdateRowInputCellsWriter(this@UpdateRowInput)
      )
    }
  }
}
