/*
 * AND and OR operators keyed by raw string; safeValueOf returns UNKNOWN__ for anything else,
 * including lowercase "and".
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class OperatorType(override val rawValue: String) : EnumValue {
  AND("AND"),
  OR("OR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): OperatorType = values().firstOrNull { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
