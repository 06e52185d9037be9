/*
 * Lists the comparison conditions a filter can apply, each tied to the raw string the GraphQL
 * schema uses. safeValueOf turns incoming strings back into constants and falls back to UNKNOWN__
 * instead of throwing, so an unrecognised server value does not break parsing.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class FilterCondition(override val rawValue: String) : EnumValue {
  IS_EMPTY("IS_EMPTY"),

  IS_NOT_EMPTY("IS_NOT_EMPTY"),

  EQUALS("EQUALS"),

  NOT_EQUAL("NOT_EQUAL"),

  LESS_THAN("LESS_THAN"),

  LESS_THAN_OR_EQUAL("LESS_THAN_OR_EQUAL"),

  GREATER_THAN("GREATER_THAN"),

  GREATER_THAN_OR_EQUAL("GREATER_THAN_OR_EQUAL"),

  STARTS_WITH("STARTS_WITH"),

  ENDS_WITH("ENDS_WITH"),

  CONTAINS("CONTAINS"),

  NOT_CONTAINS("NOT_CONTAINS"),

  INTERSECTS("INTERSECTS"),

  EQUALS_ANY_OF("EQUALS_ANY_OF"),

  EQUALS_NONE_OF("EQUALS_NONE_OF"),

  EQUALS_EACH_OF("EQUALS_EACH_OF"),

  HAS_ANY_OF("HAS_ANY_OF"),

  HAS_ALL_OF("HAS_ALL_OF"),

  HAS_NONE_OF("HAS_NONE_OF"),

  FILE_NAME("FILE_NAME"),

  FILE_TYPE("FILE_TYPE"),

  ALL_MATCH("ALL_MATCH"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans every constant and compares rawValue exactly and case-sensitively. For example,
     * "EQUALS" returns EQUALS, while "equals" or "" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): FilterCondition {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
