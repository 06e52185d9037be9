/*
 * Enumerates the expiration duration options BEFORE, AFTER and CURRENT, each serialized as its own
 * name; safeValueOf maps any unmatched string to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ExpirationDurationType(
  override val rawValue: String
) : EnumValue {
  BEFORE("BEFORE"),
  AFTER("AFTER"),
  CURRENT("CURRENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ExpirationDurationType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
