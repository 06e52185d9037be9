package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * The available permission to a column.
 */
enum class TaskflowColumnAccessPermission(
    override val rawValue: String
) : EnumValue {
  /**
   * Only read value of column.
   */
  READ("READ"),

  /**
   * Able to read and update value of column.
   */
  READ_WRITE("READ_WRITE"),

  /**
   * Unable to read or update value of column.
   */
  NONE("NONE"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Looks up rawValue by exact, case-sensitive match. Any unmatched string returns UNKNOWN__
     * instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): TaskflowColumnAccessPermission {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
