package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowInput(
  val workspaceId: String,
  val tableId: String
) : m_2 {
  /**
   * Both fields are written in declaration order under literal key names.
   */
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("tableId", tableId)
  }
}
