package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class DeleteAccountCaptchaInput(
  val loginType: LoginType
) : m_2 {
  /**
   * Sends loginType's rawValue string rather than the enum constant itself.
   */
  override fun marshaller(): f_2 = f_2 {
    writer ->
    writer.g("loginType", loginType.rawValue)
  }
}
