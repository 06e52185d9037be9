/*
 * Builds the GraphQL input for sending a captcha: the action and the Tencent captcha are required
 * and always written, while each per-action input is written only when supplied. Marshalling walks
 * the fields in declaration order and hands each nested object to its own marshaller, so one call
 * emits the whole nested input.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SendCaptchaInput(
  val action: UserAction,
  val resetPasswordCaptchaInput: Input<ResetPasswordCaptchaInput> = Input.absent(),
  val updateEmailCaptchaInput: Input<UpdateEmailCaptchaInput> = Input.absent(),
  val updatePhoneCaptchaInput: Input<UpdatePhoneCaptchaInput> = Input.absent(),
  val registerOrLoginCaptchaInput: Input<RegisterOrLoginCaptchaInput> = Input.absent(),
  val setPasswordCaptchaInput: Input<SetPasswordCaptchaInput> = Input.absent(),
  val tencentCaptcha: TencentCaptchaInput,
  val deleteAccountCaptchaInput: Input<DeleteAccountCaptchaInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("action",
        action.rawValue)
    // An absent Input is skipped, which leaves the key out of the request; a defined Input holding
    // null still writes the key, because the safe call passes null as the object.
    if (resetPasswordCaptchaInput.defined) {
      writer.writeObject("resetPasswordCaptchaInput",
          resetPasswordCaptchaInput.value?.marshaller())
    }
    if (updateEmailCaptchaInput.defined) {
      writer.writeObject("updateEmailCaptchaInput",
          updateEmailCaptchaInput.value?.marshaller())
    }
    if (updatePhoneCaptchaInput.defined) {
      writer.writeObject("updatePhoneCaptchaInput",
          updatePhoneCaptchaInput.value?.marshaller())
    }
    if (registerOrLoginCaptchaInput.defined) {
      writer.writeObject("registerOrLoginCaptchaInput",
          registerOrLoginCaptchaInput.value?.marshaller())
    }
    if (setPasswordCaptchaInput.defined) {
      writer.writeObject("setPasswordCaptchaInput",
          setPasswordCaptchaInput.value?.marshaller())
    }
    // This field is required, so it is written without a defined check.
    writer.writeObject("tencentCaptcha", tencentCaptcha.marshaller())
    if (deleteAccountCaptchaInput.defined) {
      writer.writeObject("deleteAccountCaptchaInput",
          deleteAccountCaptchaInput.value?.marshaller())
    }
  }
}
