/*
 * Maps node preview status strings to constants. safeValueOf scans values() in declaration order
 * and falls back to UNKNOWN__ for any unlisted string, so it does not throw the way valueOf would.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowInstanceNodePreviewStatus(
  override val rawValue: String
) : EnumValue {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  INITIATED("INITIATED"),
  REJECTED("REJECTED"),
  ABORTED("ABORTED"),
  NOT_STARTED("NOT_STARTED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowInstanceNodePreviewStatus {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
