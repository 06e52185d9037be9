/*
 * Lists account binding outcomes by their GraphQL raw strings, with UNKNOWN__ as a fallback.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * 绑定状态
 */
enum class BindStatus(
  override val rawValue: String,
) : EnumValue {
  /**
   * 绑定手机或邮箱
   */
  BINDING_PHONE_NUMBER_OR_EMAIL("BINDING_PHONE_NUMBER_OR_EMAIL"),
  /**
   * 微信已经被其他账号绑定
   */
  WECHAT_ALREADY_BOUND("WECHAT_ALREADY_BOUND"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Any string not equal to a listed rawValue, including a newer server value, maps to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): BindStatus = values().find {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
