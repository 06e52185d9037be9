/*
 * Maps the raw GraphQL strings for a user's role on a task, assignee, receiver, both, or super
 * user, to enum constants.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowTaskUserType(
  override val rawValue: String
) : EnumValue {
  ASSIGNEE("ASSIGNEE"),
  RECEIVER("RECEIVER"),
  RECEIVER_AND_ASSIGNEE("RECEIVER_AND_ASSIGNEE"),
  SUPER_USER("SUPER_USER"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognized strings resolve to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowTaskUserType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
