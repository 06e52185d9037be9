/*
 * Names the mobile platform, iOS or Android, as a GraphQL enum; safeValueOf returns UNKNOWN__ for
 * any other raw string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DeviceType(
  override val rawValue: String
) : EnumValue {
  IOS("IOS"),
  ANDROID("ANDROID"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): DeviceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
