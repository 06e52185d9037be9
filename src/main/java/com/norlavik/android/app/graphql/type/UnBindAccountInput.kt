/*
 * Describes the request to unbind an account and turns it into GraphQL input fields through
 * Apollo's marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UnBindAccountInput(
  val deviceType: DeviceType,
  val workspaceId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The enum goes out as its rawValue string rather than its Kotlin name.
      writer.writeString("deviceType", deviceType.rawValue)
      writer.writeString("workspaceId", workspaceId)
    }
  }
}
