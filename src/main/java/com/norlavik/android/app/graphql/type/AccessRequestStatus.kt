/*
 * Maps access-request status strings to constants by exact, case-sensitive match on rawValue, so
 * "pending" falls back to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class AccessRequestStatus(override val rawValue: String) : EnumValue {
  PENDING("PENDING"),
  APPROVED("APPROVED"),
  REJECTED("REJECTED"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): AccessRequestStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
