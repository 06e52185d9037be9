package com.norlavik.android.app.graphql.type

import i2.f_2

enum class ExpirationDurationType(
  override val rawValue: String
) : f_2 {
  BEFORE("BEFORE"),
  AFTER("AFTER"),
  CURRENT("CURRENT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unknown raw values fall back to UNKNOWN__, so this never throws.
     */
    fun safeValueOf(rawValue: String): ExpirationDurationType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
