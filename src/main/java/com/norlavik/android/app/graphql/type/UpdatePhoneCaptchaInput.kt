package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2
import k2.g_2

/**
 * This is the phone counterpart of UpdateEmailCaptchaInput, and both fields are always written.
 */
data class UpdatePhoneCaptchaInput(
  val phoneNumber: String,
  val password: String,
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("phoneNumber", phoneNumber)
      writer.g("password", password)
    }
  }
}
