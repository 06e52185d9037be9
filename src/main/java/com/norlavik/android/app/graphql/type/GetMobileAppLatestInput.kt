package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

data class GetMobileAppLatestInput(
  val currentVersionName: String,
  val currentVersionCode: String,
  val channel: String,
  val deviceType: DeviceType,
  val cpuType: CpuType
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // Every field is required and always written, and the version code is sent as a String, not
      // a number.
      writer.g("currentVersionName", currentVersionName)
      writer.g("currentVersionCode", currentVersionCode)
      writer.g("channel", channel)
      writer.g("deviceType", deviceType.rawValue)
      writer.g("cpuType", cpuType.rawValue)
    }
  }
}
