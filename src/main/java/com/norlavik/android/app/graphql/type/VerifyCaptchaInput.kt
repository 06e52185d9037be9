/*
 * Serializes a captcha check for one identifier and user action. For password flows it can carry
 * one or both of the optional nested password inputs.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class VerifyCaptchaInput(
  val identifier: String,
  val action: UserAction,
  val captcha: String,
  val verifyResetPasswordCaptchaInput: Input<VerifyResetPasswordCaptchaInput?> = Input.absent(),
  val verifySetPasswordCaptchaInput: Input<VerifySetPasswordCaptchaInput?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("identifier", identifier)
    // The enum is sent as its raw string, so UNKNOWN__ would be sent literally as "UNKNOWN__".
    writer.writeString("action", action.rawValue)
    writer.writeString("captcha", captcha)
    // A defined Input holding null makes value?.marshaller() null, so the key is written with a
    // null object instead of being left out.
    if (verifyResetPasswordCaptchaInput.defined) {
      writer.writeObject("verifyResetPasswordCaptchaInput", verifyResetPasswordCaptchaInput.value?.marshaller())
    }

    if (verifySetPasswordCaptchaInput.defined) {
      writer.writeObject("verifySetPasswordCaptchaInput", verifySetPasswordCaptchaInput.value?.marshaller())
    }
  }
}
