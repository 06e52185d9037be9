/*
 * Maps the raw GraphQL strings for row item kinds, field or subtable batch update plugin, to enum
 * constants.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowRowItemType(
  override val rawValue: String
) : EnumValue {
  FIELD("FIELD"),
  SUBTABLE_BATCH_UPDATE_PLUGIN("SUBTABLE_BATCH_UPDATE_PLUGIN"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string with no exact rawValue match falls back to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): TaskflowRowItemType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
