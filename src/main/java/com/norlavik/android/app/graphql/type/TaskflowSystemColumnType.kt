/*
 * Maps the raw GraphQL strings naming built-in task columns, such as status, assignees, initiator
 * and draft flag, to enum constants that carry the string back for serialization.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowSystemColumnType(
  override val rawValue: String
) : EnumValue {
  STATUS("STATUS"),
  ASSIGNEES("ASSIGNEES"),
  PARTICIPANTS("PARTICIPANTS"),
  INITIATOR("INITIATOR"),
  INITIATED_AT("INITIATED_AT"),
  EXPIRED_AT("EXPIRED_AT"),
  IS_DRAFT("IS_DRAFT"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches values() in order; no match returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowSystemColumnType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
