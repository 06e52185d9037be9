package com.norlavik.android.app.graphql.type

import api.CellValueHelper
import api.InputType
import marshal.VariablesMarshaller

data class WechatProfile(
  val headimgurl: CellValueHelper<String> = CellValueHelper.absent(),
  val nickname: CellValueHelper<String> = CellValueHelper.absent(),
  val unionid: String
) : InputType {
  /**
   * Optional fields are written only when defined; unionid has no absent state and is always
   * written.
   */
  override fun marshaller(): VariablesMarshaller = VariablesMarshaller { writer ->
    if (headimgurl.defined) {
      writer.writeString("headimgurl", headimgurl.value as String?)
    }
    if (nickname.defined) {
      writer.writeString("nickname", nickname.value as String?)
    }
    writer.writeString("unionid", unionid)
  }
}
