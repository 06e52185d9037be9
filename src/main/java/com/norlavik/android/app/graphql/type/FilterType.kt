/*
 * Lists the kinds of column a filter can target, each carried as the raw string used on the
 * GraphQL wire. safeValueOf maps a string back by exact match.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class FilterType(override val rawValue: String) : EnumValue {
  NUMBER("NUMBER"),

  TEXT("TEXT"),

  DATE("DATE"),

  SELECT("SELECT"),

  MULTI_SELECT("MULTI_SELECT"),

  ATTACHMENT("ATTACHMENT"),

  RECORD_REFERENCE("RECORD_REFERENCE"),

  LOOKUP("LOOKUP"),

  CHECKBOX("CHECKBOX"),

  PHONE("PHONE"),

  EMAIL("EMAIL"),

  COLLABORATOR("COLLABORATOR"),

  STATUS("STATUS"),

  CREATED_BY("CREATED_BY"),

  RECORD_CREATED_BY("RECORD_CREATED_BY"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): FilterType {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      // This is reached for any string that matches no constant, including an empty one.
      return UNKNOWN__
    }
  }
}
