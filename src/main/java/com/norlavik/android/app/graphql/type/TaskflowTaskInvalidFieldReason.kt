/*
 * Maps the raw GraphQL reason a task field is invalid to an enum constant; REQUIRED is the only
 * known reason.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowTaskInvalidFieldReason(
  override val rawValue: String
) : EnumValue {
  REQUIRED("REQUIRED"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any other string maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowTaskInvalidFieldReason = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
