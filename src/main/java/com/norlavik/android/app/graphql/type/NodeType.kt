/*
 * Node kinds keyed by raw string, without VIEW; safeValueOf returns the first constant whose
 * rawValue equals the input, else UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class NodeType(override val rawValue: String) : EnumValue {
  TABLE("TABLE"),
  SYNC_TABLE("SYNC_TABLE"),
  FOLDER("FOLDER"),
  DASHBOARD("DASHBOARD"),
  TASKFLOW("TASKFLOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): NodeType = values().firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
