/*
 * Maps the raw GraphQL strings for cell update actions, set, add or remove value, or has-update,
 * to enum constants; TaskflowUpdateCellActionInput writes the rawValue back out.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
enum class TaskflowUpdateAction(
  override val rawValue: String
) : EnumValue {
  SET_VALUE("SET_VALUE"),
  ADD_VALUE("ADD_VALUE"),
  HAS_UPDATE("HAS_UPDATE"),
  REMOVE_VALUE("REMOVE_VALUE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * No match yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowUpdateAction = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
