/*
 * Maps client platforms to their GraphQL raw strings, which are lowercase, unlike the constant
 * names.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Source(override val rawValue: String) : EnumValue {
  WEB("web"),
  MOBILE("mobile"),
  WECHAT_MINI_PROGRAM("wechat_mini_program"),
  WECHAT_WORK_MOBILE("wechat_work_mobile"),
  WECHAT_WORK_PC("wechat_work_pc"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match is on rawValue, so "web" resolves to WEB but "WEB" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Source = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
