/*
 * Lists the field permission levels, READ and WRITE. safeValueOf returns the first constant whose
 * rawValue equals the input and otherwise returns UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowNodeFieldPermission(
  override val rawValue: String
) : EnumValue {
  READ("READ"),
  WRITE("WRITE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowNodeFieldPermission {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
