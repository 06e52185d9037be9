/*
 * Holds the arguments of a login request and turns them into a GraphQL input object through
 * Apollo's InputFieldMarshaller. loginType and source are always written. Every other field is
 * written only when its Input wrapper is defined, so an absent field is left out of the request
 * entirely rather than sent as null.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Optional fields default to Input.absent(), so a caller sets only the fields it needs; loginType
 * and source have no default and must always be given.
 */
data class LoginInput(
  val loginType: LoginType,
  val email: Input<String> = Input.absent(),
  val password: Input<String> = Input.absent(),
  val source: Source,
  val deviceId: Input<String> = Input.absent(),
  val deviceType: Input<DeviceType> = Input.absent(),
  val phoneNumber: Input<String> = Input.absent(),
  val code: Input<String> = Input.absent(),
  val inviteId: Input<String> = Input.absent(),
  val inviter: Input<String> = Input.absent(),
  val registerId: Input<String> = Input.absent(),
  val wechatProfile: Input<WechatProfile> = Input.absent(),
  val tencentCaptcha: Input<TencentCaptchaInput> = Input.absent(),
  val wechatWorkAuthCode: Input<String> = Input.absent(),
) : InputType {
  /**
   * Builds a new marshaller on each call, and it reads this object's properties only when marshal
   * runs.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("loginType", loginType.rawValue)
      // A defined Input can still hold null, and then writeString receives null, which is not the
      // same as leaving the field out.
      if (email.defined) {
        writer.writeString("email", email.value)
      }
      if (password.defined) {
        writer.writeString("password", password.value)
      }
      writer.writeString("source", source.rawValue)
      if (deviceId.defined) {
        writer.writeString("deviceId", deviceId.value)
      }
      if (deviceType.defined) {
        // Enums are sent by their rawValue string; when deviceType is defined but null, the safe
        // call passes null on.
        writer.writeString("deviceType", deviceType.value?.rawValue)
      }
      if (phoneNumber.defined) {
        writer.writeString("phoneNumber", phoneNumber.value)
      }
      if (code.defined) {
        writer.writeString("code", code.value)
      }
      if (inviteId.defined) {
        writer.writeString("inviteId", inviteId.value)
      }
      if (inviter.defined) {
        writer.writeString("inviter", inviter.value)
      }
      if (registerId.defined) {
        writer.writeString("registerId", registerId.value)
      }
      if (wechatProfile.defined) {
        // Nested input objects are written through their own marshaller; a null value gives a null
        // marshaller through the safe call.
        writer.writeObject("wechatProfile", wechatProfile.value?.marshaller())
      }
      if (tencentCaptcha.defined) {
        writer.writeObject("tencentCaptcha", tencentCaptcha.value?.marshaller())
      }
      if (wechatWorkAuthCode.defined) {
        writer.writeString("wechatWorkAuthCode", wechatWorkAuthCode.value)
      }
    }
  }
}
