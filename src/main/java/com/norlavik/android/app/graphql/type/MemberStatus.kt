package com.norlavik.android.app.graphql.type

import i2.f_2

enum class MemberStatus(override val rawValue: String) : f_2 {
  ACTIVE("ACTIVE"),
  LEFT("LEFT"),
  INACTIVE("INACTIVE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string that doesn't exactly match a rawValue, including empty, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MemberStatus = values().firstOrNull { it.rawValue == rawValue
        }
        ?: UNKNOWN__
  }
}
