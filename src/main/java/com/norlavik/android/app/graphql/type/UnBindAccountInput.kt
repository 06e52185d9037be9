package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

data class UnBindAccountInput(
  val deviceType: DeviceType,
  val workspaceId: String,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // The enum is sent as its rawValue string, not its Kotlin name.
      writer.g("deviceType", deviceType.rawValue)
      writer.g("workspaceId", workspaceId)
    }
  }
}
