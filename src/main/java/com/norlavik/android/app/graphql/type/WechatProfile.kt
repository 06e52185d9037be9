/*
 * Serializes a profile input whose unionid is required and always written, while headimgurl and
 * nickname are written only when their Input was set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WechatProfile(
  val headimgurl: Input<String> = Input.absent(),
  val nickname: Input<String> = Input.absent(),
  val unionid: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (headimgurl.defined) {
      writer.writeString("headimgurl", headimgurl.value as String?)
    }
    if (nickname.defined) {
      writer.writeString("nickname", nickname.value as String?)
    }
    // Written unconditionally, since the non-null constructor parameter guarantees a value.
    writer.writeString("unionid", unionid)
  }
}
