package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowViewType(
  override val rawValue: String
) : EnumValue {
  ASSIGNED_TO_ME_PENDING("ASSIGNED_TO_ME_PENDING"),
  ASSIGNED_TO_ME_COMPLETED("ASSIGNED_TO_ME_COMPLETED"),
  INITIATED_BY_ME("INITIATED_BY_ME"),
  ALL("ALL"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched strings return UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowViewType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
