/*
 * Wraps the single login type needed to request an account-deletion captcha.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DeleteAccountCaptchaInput(
  val loginType: LoginType
) : InputType {
  /**
   * The enum is sent as its rawValue string.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    writer.writeString("loginType", loginType.rawValue)
  }
}
