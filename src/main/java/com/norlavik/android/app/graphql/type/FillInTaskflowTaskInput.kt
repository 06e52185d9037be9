package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

data class FillInTaskflowTaskInput(
  val workspaceId: String,
  val taskflowId: String,
  val taskflowInstanceId: String,
  val taskflowTaskId: String
) : m_2 {
  /**
   * All four ids are non-null and always written, each under the key matching its property name.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("workspaceId", workspaceId)
      writer.g("taskflowId", taskflowId)
      writer.g("taskflowInstanceId", taskflowInstanceId)
      writer.g("taskflowTaskId", taskflowTaskId)
    }
  }
}
