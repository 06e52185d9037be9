/*
 * Serializes set password captcha data: loginType goes out as its raw enum string, and email and
 * phoneNumber are written only when defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SetPasswordCaptchaInput(
  val loginType: LoginType,
  val email: Input<String> = Input.absent(),
  val phoneNumber: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("loginType", loginType.rawValue)
    // Neither contact field is enforced, so both, one or none may be sent.
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (phoneNumber.defined) {
      writer.writeString("phoneNumber", phoneNumber.value)
    }
  }
}
