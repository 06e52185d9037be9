package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowPreviewDataInput(
  val workspaceId: String,
  val taskflowId: String
) : m_2 {
  /**
   * Non-null String parameters and unconditional calls mean both keys are always written.
   */
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("taskflowId", taskflowId)
  }
}
