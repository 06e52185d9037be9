package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ColumnAccessPermission(
  override val rawValue: String
) : EnumValue {
  /**
   * Read permission for column
   */
  READ(rawValue = "READ"),
  /**
   * Read and write permission for column
   */
  READ_WRITE(rawValue = "READ_WRITE"),
  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Maps raw value to generated type
     */
    fun safeValueOf(rawValue: String): ColumnAccessPermission {
      // This matches case-sensitively, so any unrecognized raw value such as "WRITE" gives
      // UNKNOWN__ instead of throwing as valueOf would.
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return UNKNOWN__
    }
  }
}
