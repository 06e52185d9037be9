/*
 * Maps GraphQL language enum strings to Kotlin constants; safeValueOf turns any unrecognized raw
 * value into UNKNOWN__ instead of failing.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class Language(
  override val rawValue: String
) : EnumValue {
  /**
   * 中文
   */
  ZH("zh"),
  /**
   * 英文
   */
  EN("en"),
  /**
   * 越文
   */
  VI("vi"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Language = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
