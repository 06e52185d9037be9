package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowTaskInput(
  val workspaceId: String,
  val tableId: String,
  val taskId: String
) : m_2 {
  /**
   * All three ids are always sent, since none of these calls is conditional.
   */
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("tableId", tableId)
    writer.g("taskId", taskId)
  }
}
