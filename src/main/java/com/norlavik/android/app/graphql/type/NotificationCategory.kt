/*
 * Notification categories keyed by raw string; safeValueOf matches exactly, so "Unread" is not
 * UNREAD and maps to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class NotificationCategory(
  override val rawValue: String,
) : EnumValue {
  UNREAD("UNREAD"),
  ALL("ALL"),
  AT_ME("AT_ME"),
  TASK("TASK"),
  FOLLOW("FOLLOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): NotificationCategory = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
