package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class LoginInput(
  val loginType: LoginType,
  val email: l_2<String> = l_2.c.a(),
  val password: l_2<String> = l_2.c.a(),
  val source: Source,
  val deviceId: l_2<String> = l_2.c.a(),
  val deviceType: l_2<DeviceType> = l_2.c.a(),
  val phoneNumber: l_2<String> = l_2.c.a(),
  val code: l_2<String> = l_2.c.a(),
  val inviteId: l_2<String> = l_2.c.a(),
  val inviter: l_2<String> = l_2.c.a(),
  val registerId: l_2<String> = l_2.c.a(),
  val wechatProfile: l_2<WechatProfile> = l_2.c.a(),
  val tencentCaptcha: l_2<TencentCaptchaInput> = l_2.c.a(),
  val wechatWorkAuthCode: l_2<String> = l_2.c.a(),
) : m_2 {
  /**
   * loginType and source are always written. Every other field is written only when its b flag is
   * true, so an unset field's key is left out rather than sent.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("loginType", loginType.rawValue)
      if (email.b) {
        writer.g("email", email.a)
      }
      if (password.b) {
        writer.g("password", password.a)
      }
      writer.g("source", source.rawValue)
      if (deviceId.b) {
        writer.g("deviceId", deviceId.a)
      }
      if (deviceType.b) {
        // The enum is written as its rawValue string, not its Kotlin name.
        writer.g("deviceType", deviceType.a?.rawValue)
      }
      if (phoneNumber.b) {
        writer.g("phoneNumber", phoneNumber.a)
      }
      if (code.b) {
        writer.g("code", code.a)
      }
      if (inviteId.b) {
        writer.g("inviteId", inviteId.a)
      }
      if (inviter.b) {
        writer.g("inviter", inviter.a)
      }
      if (registerId.b) {
        writer.g("registerId", registerId.a)
      }
      if (wechatProfile.b) {
        // Nested inputs go through e with their own marshaller, while the scalar fields use g.
        writer.e("wechatProfile", wechatProfile.a?.marshaller())
      }
      if (tencentCaptcha.b) {
        writer.e("tencentCaptcha", tencentCaptcha.a?.marshaller())
      }
      if (wechatWorkAuthCode.b) {
        writer.g("wechatWorkAuthCode", wechatWorkAuthCode.a)
      }
    }
  }
}
