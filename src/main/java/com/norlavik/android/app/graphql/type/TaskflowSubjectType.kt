/*
 * Maps the raw GraphQL strings for a task subject, a user or a user group, to enum constants.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowSubjectType(
  override val rawValue: String
) : EnumValue {
  USER("USER"),
  USER_GROUP("USER_GROUP"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Needs an exact rawValue match; any other string yields UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String): TaskflowSubjectType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
