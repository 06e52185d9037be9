/*
 * Serializes a required login type and an optional email and phone number as a GraphQL input
 * object, writing each optional field only when the caller defined it.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ResetPasswordCaptchaInput(
  val loginType: LoginType,
  val email: Input<String> = Input.absent(),
  val phoneNumber: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("loginType", loginType.rawValue)
    // Both contact fields are independent, so a caller may send either one, both or neither.
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (phoneNumber.defined) {
      writer.writeString("phoneNumber", phoneNumber.value)
    }
  }
}
