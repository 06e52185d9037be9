/*
 * Maps the three start-time reference choices to their GraphQL raw strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class StartTimeInputType(override val rawValue: String) : EnumValue {
  START_NODE_TIME("START_NODE_TIME"),
  START_INSTANCE_TIME("START_INSTANCE_TIME"),
  REFERENCE_TIME("REFERENCE_TIME"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw string other than the three listed names, matched with case counting, resolves to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): StartTimeInputType = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
