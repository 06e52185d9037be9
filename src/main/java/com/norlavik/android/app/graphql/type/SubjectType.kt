/*
 * Maps subject kinds, a user or a user group, to their GraphQL raw strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SubjectType(override val rawValue: String) : EnumValue {
  USER("USER"),
  USERGROUP("USERGROUP"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched strings yield UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SubjectType = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
