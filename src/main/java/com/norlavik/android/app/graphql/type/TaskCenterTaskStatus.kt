/*
 * Maps task center task states to their GraphQL raw strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskCenterTaskStatus(override val rawValue: String) : EnumValue {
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
     * A status string that is not among the four listed, such as "pending", resolves to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskCenterTaskStatus = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
