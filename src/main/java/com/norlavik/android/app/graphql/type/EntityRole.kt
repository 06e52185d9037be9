/*
 * Lists the roles an entity can hold as GraphQL enum values, including two taskflow visibility
 * roles and a custom role.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class EntityRole(
  override val rawValue: String
) : EnumValue {
  ADMIN("ADMIN"),
  EDITOR("EDITOR"),
  COMMENTER("COMMENTER"),
  VIEWER("VIEWER"),
  TASKFLOW_VIEWALL("TASKFLOW_VIEWALL"),
  TASKFLOW_VIEWRELEVANT("TASKFLOW_VIEWRELEVANT"),
  CUSTOM("CUSTOM"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact, so lowercase input yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EntityRole = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
