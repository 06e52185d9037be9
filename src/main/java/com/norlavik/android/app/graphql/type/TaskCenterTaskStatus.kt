package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumType

enum class TaskCenterTaskStatus(override val rawValue: String) : EnumType {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  REJECTED("REJECTED"),
  ABORTED("ABORTED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Statuses other than the four listed resolve to UNKNOWN__ rather than throwing
     * IllegalArgumentException.
     */
    fun safeValueOf(rawValue: String): TaskCenterTaskStatus = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
