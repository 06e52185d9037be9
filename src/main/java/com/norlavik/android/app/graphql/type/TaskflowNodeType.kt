/*
 * Lists the node kinds TABLE, SYNC_TABLE, FOLDER, DASHBOARD and TASKFLOW. safeValueOf compares
 * rawValue strings exactly and returns UNKNOWN__ when nothing matches.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowNodeType(
  override val rawValue: String
) : EnumValue {
  TABLE("TABLE"),
  SYNC_TABLE("SYNC_TABLE"),
  FOLDER("FOLDER"),
  DASHBOARD("DASHBOARD"),
  TASKFLOW("TASKFLOW"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): TaskflowNodeType {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
