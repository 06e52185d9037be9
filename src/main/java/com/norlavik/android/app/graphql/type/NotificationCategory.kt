package com.norlavik.android.app.graphql.type

import i2.f_2

enum class NotificationCategory(
  override val rawValue: String,
) : f_2 {
  UNREAD("UNREAD"),
  ALL("ALL"),
  AT_ME("AT_ME"),
  TASK("TASK"),
  FOLLOW("FOLLOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unrecognized categories map to UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): NotificationCategory = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
