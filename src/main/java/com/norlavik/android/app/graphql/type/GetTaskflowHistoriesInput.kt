package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowHistoriesInput(
  val workspaceId: String,
  val taskflowId: String,
  val instanceId: String
) : m_2 {
  /**
   * Keys are literals, so renaming a property does not rename the sent field.
   */
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("taskflowId", taskflowId)
    writer.g("instanceId", instanceId)
  }
}
