/*
 * Lists the login methods by their GraphQL raw strings; safeValueOf returns UNKNOWN__ for any
 * string that matches no constant.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class LoginType(override val rawValue: String) : EnumValue {
  EMAIL("email"),
  SMS("sms"),
  WECHAT("wechat"),
  WECHAT_WORK("wechat_work"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): LoginType = values().firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
