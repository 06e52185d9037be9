/*
 * Maps task type strings to Kotlin constants, with UNKNOWN__ catching any unrecognized value.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("NAME_SHADOWING", "EnumEntryName", "ClassName")
enum class TaskCenterTaskType(override val rawValue: String) : EnumValue {
  TASKFLOW(rawValue = "TASKFLOW"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive, so "taskflow" yields UNKNOWN__ rather than throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): TaskCenterTaskType = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
