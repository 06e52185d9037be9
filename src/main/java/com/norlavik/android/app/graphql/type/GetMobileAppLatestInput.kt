/*
 * Marshals a request for the latest mobile app build: all five fields are required and written
 * unconditionally, with the version code sent as a string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class GetMobileAppLatestInput(
  val currentVersionName: String,
  val currentVersionCode: String,
  val channel: String,
  val deviceType: DeviceType,
  val cpuType: CpuType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("currentVersionName", currentVersionName)
      writer.writeString("currentVersionCode", currentVersionCode)
      writer.writeString("channel", channel)
      // Enums are sent by rawValue rather than their Kotlin names, so the server receives the
      // schema's spelling.
      writer.writeString("deviceType", deviceType.rawValue)
      writer.writeString("cpuType", cpuType.rawValue)
    }
  }
}
