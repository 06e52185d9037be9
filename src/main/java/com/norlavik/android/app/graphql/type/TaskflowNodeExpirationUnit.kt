/*
 * Lists the units for node expiration. Matching in safeValueOf is case-sensitive, so "DAY" gives
 * DAY, but "day" falls through the loop to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowNodeExpirationUnit(
  override val rawValue: String
) : EnumValue {
  DAY("DAY"),
  HOUR("HOUR"),
  MINUTE("MINUTE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowNodeExpirationUnit {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
