/*
 * Lists the instance node kinds, START through END. safeValueOf matches rawValue exactly, so
 * "start" maps to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowInstanceNodeType(
  override val rawValue: String
) : EnumValue {
  START("START"),
  FILL_IN("FILL_IN"),
  APPROVE("APPROVE"),
  END("END"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowInstanceNodeType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
