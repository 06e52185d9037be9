/*
 * Maps the raw GraphQL strings for a task's status, such as pending, completed, rejected or
 * aborted, to enum constants.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowTaskStatus(
  override val rawValue: String
) : EnumValue {
  PENDING("PENDING"),
  COMPLETED("COMPLETED"),
  INITIATED("INITIATED"),
  REJECTED("REJECTED"),
  ABORTED("ABORTED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Strings that match no rawValue exactly give UNKNOWN__, never an exception.
     */
    fun safeValueOf(rawValue: String): TaskflowTaskStatus = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
