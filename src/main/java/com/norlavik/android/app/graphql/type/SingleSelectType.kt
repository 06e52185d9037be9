/*
 * Maps the two single-select display styles to their GraphQL raw strings, with UNKNOWN__ for
 * anything else.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class SingleSelectType(override val rawValue: String) : EnumValue {
  DROPDOWN("DROPDOWN"),
  LIST("LIST"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match is case-sensitive, so "list" falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SingleSelectType = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
