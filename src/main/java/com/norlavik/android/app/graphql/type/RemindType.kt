/*
 * Lists the reminder levels as GraphQL enum values, each paired with its raw string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class RemindType(
  override val rawValue: String,
) : EnumValue {
  FORCE("FORCE"),
  NORMAL("NORMAL"),
  NOREMIND("NOREMIND"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Any raw string that matches no constant maps to UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): RemindType = values().find { it.rawValue == rawValue}
    ?: UNKNOWN__
  }
}
