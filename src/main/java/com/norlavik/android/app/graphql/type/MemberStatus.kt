/*
 * Member statuses keyed by raw string; safeValueOf does a case-sensitive match, so "active"
 * matches nothing and maps to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class MemberStatus(override val rawValue: String) : EnumValue {
  ACTIVE("ACTIVE"),
  LEFT("LEFT"),
  INACTIVE("INACTIVE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): MemberStatus = values().firstOrNull { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
