package com.norlavik.android.app.graphql.type

import i2.f_2

enum class DenyCode(
  override val rawValue: String
) : f_2 {
  NOTFOUND("NOTFOUND"),
  FORBIDDEN("FORBIDDEN"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched codes map to UNKNOWN__, so callers need a case for it.
     */
    fun safeValueOf(rawValue: String): DenyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
