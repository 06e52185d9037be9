/*
 * Lists the run states of a taskflow instance. safeValueOf does a linear, exact-match search of
 * values(), and unrecognized strings yield UNKNOWN__ instead of an exception.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowInstanceStatusType(
  override val rawValue: String
) : EnumValue {
  RUNNING("RUNNING"),
  COMPLETED("COMPLETED"),
  ABORTED("ABORTED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowInstanceStatusType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
