/*
 * Gives the account categories the server reports, plus UNKNOWN__ as a fallback.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class UserType(override val rawValue: String) : EnumValue {
  /**
   * 正式用户
   */
  NORMAL("NORMAL"),
  /**
   * 分享用户
   */
  SHARE("SHARE"),
  /**
   * 已停用用户
   */
  INACTIVE("INACTIVE"),
  /**
   * 系统用户
   */
  SYSTEM("SYSTEM"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares against every constant's rawValue, so an unmatched string such as "GUEST" yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): UserType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
