package com.norlavik.android.app.graphql.type

import i2.f_2

enum class LoginType(override val rawValue: String) : f_2 {
  EMAIL("email"),
  SMS("sms"),
  WECHAT("wechat"),
  WECHAT_WORK("wechat_work"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "EMAIL" gives UNKNOWN__, not EMAIL.
     */
    fun safeValueOf(rawValue: String): LoginType = values().firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
