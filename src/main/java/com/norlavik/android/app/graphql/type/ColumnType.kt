/*
 * Lists the column kinds as GraphQL enum values, each holding its raw string, and maps server
 * strings back to constants. safeValueOf checks every constant in declaration order and compares
 * raw values exactly. When nothing matches, it returns UNKNOWN__ instead of throwing.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ColumnType(
  override val rawValue: String
) : EnumValue {
  TEXT(rawValue = "TEXT"),
  LONG_TEXT(rawValue = "LONG_TEXT"),
  DATETIME(rawValue = "DATETIME"),
  RECORD_REFERENCE(rawValue = "RECORD_REFERENCE"),
  SUBTABLE(rawValue = "SUBTABLE"),
  INTEGRATION_REFERENCE(rawValue = "INTEGRATION_REFERENCE"),
  CURRENCY(rawValue = "CURRENCY"),
  NUMBER(rawValue = "NUMBER"),
  CHECKBOX(rawValue = "CHECKBOX"),
  MULTI_SELECT(rawValue = "MULTI_SELECT"),
  SELECT(rawValue = "SELECT"),
  FORMULA(rawValue = "FORMULA"),
  PROGRESS(rawValue = "PROGRESS"),
  MULTI_ATTACHMENT(rawValue = "MULTI_ATTACHMENT"),
  LOOKUP(rawValue = "LOOKUP"),
  ROLLUP(rawValue = "ROLLUP"),
  UNIQUE_ID(rawValue = "UNIQUE_ID"),
  RATING(rawValue = "RATING"),
  PHONE(rawValue = "PHONE"),
  EMAIL(rawValue = "EMAIL"),
  COLLABORATOR(rawValue = "COLLABORATOR"),
  AUTO_NUMBER(rawValue = "AUTO_NUMBER"),
  STATUS(rawValue = "STATUS"),
  CREATED_BY(rawValue = "CREATED_BY"),
  CREATED_AT(rawValue = "CREATED_AT"),
  NOOP(rawValue = "NOOP"),
  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Maps raw value to generated type
     */
    fun safeValueOf(rawValue: String): ColumnType {
      // values() builds a new array on each call, so each lookup is a linear scan over all
      // constants.
      values().forEach {
        // The comparison is case-sensitive, so "text" does not match TEXT and falls through to
        // UNKNOWN__.
        if (it.rawValue == rawValue) return it
      }
      // The string "UNKNOWN__" already matches the UNKNOWN__ constant inside the loop, so both
      // paths give the same result.
      return UNKNOWN__
    }
  }
}
