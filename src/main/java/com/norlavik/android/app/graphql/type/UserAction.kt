/*
 * Lists the account flows a request can name, each sent to the server as its raw string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Description: 用户行为类型
 */
enum class UserAction(override val rawValue: String) : EnumValue {
  /**
   * 重置密码
   */
  RESET_PASSWORD("RESET_PASSWORD"),
  /**
   * 修改邮箱
   */
  UPDATE_EMAIL("UPDATE_EMAIL"),
  UPDATE_PHONE("UPDATE_PHONE"),
  REGISTER_OR_LOGIN("REGISTER_OR_LOGIN"),
  SET_PASSWORD("SET_PASSWORD"),
  DELETE_ACCOUNT("DELETE_ACCOUNT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Looks up the constant whose rawValue matches the server's string, and falls back to
     * UNKNOWN__ so that an unrecognised value does not throw.
     */
    fun safeValueOf(rawValue: String): UserAction = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
