package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowTaskCenterTasksInput(
  val userId: String,
  val workspaceId: String
) : m_2 {
  /**
   * Unlike the other inputs here, this one takes a userId alongside workspaceId.
   */
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("userId", userId)
    writer.g("workspaceId", workspaceId)
  }
}
