/*
 * Maps the raw GraphQL strings for a task's kind, start, fill-in, approve or end, to enum
 * constants.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowTaskType(
  override val rawValue: String
) : EnumValue {
  START("START"),
  FILL_IN("FILL_IN"),
  APPROVE("APPROVE"),
  END("END"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ when no constant's rawValue equals the input.
     */
    fun safeValueOf(rawValue: String): TaskflowTaskType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
