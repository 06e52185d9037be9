/*
 * Gives the AND/OR operator that TaskflowFiltersInput writes as rawValue. safeValueOf turns any
 * other string into UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowOperatorType(
  override val rawValue: String
) : EnumValue {
  AND("AND"),
  OR("OR"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowOperatorType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
