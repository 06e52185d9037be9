package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowInstanceInput(
  val workspaceId: String,
  val taskflowId: String,
  val instanceId: String,
  val viewType: TaskflowViewType
) : m_2 {
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("taskflowId", taskflowId)
    writer.g("instanceId", instanceId)
    // The enum goes out as its rawValue string, not as the Kotlin object.
    writer.g("viewType", viewType.rawValue)
  }
}
