/*
 * Carries a push token, device type and workspace ID as a GraphQL input object; all three are
 * required and always written.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class BindAccountInput(
  val pushToken: String,
  /**
   * 设备类型
   */
  val deviceType: DeviceType,
  /**
   * 工作空间ID
   */
  val workspaceId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("pushToken", pushToken)
    // The enum goes out as its rawValue string, so it must match the schema's enum spelling.
    writer.writeString("deviceType", deviceType.rawValue)
    writer.writeString("workspaceId", workspaceId)
  }
}
