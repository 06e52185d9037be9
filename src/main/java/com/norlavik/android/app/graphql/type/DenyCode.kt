/*
 * Enumerates the denial reasons the API can report, with UNKNOWN__ as the fallback for unmatched
 * strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DenyCode(
  override val rawValue: String
) : EnumValue {
  NOTFOUND("NOTFOUND"),
  FORBIDDEN("FORBIDDEN"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DenyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
