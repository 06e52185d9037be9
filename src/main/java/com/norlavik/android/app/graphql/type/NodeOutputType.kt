/*
 * Node kinds keyed by raw string, including VIEW, which NodeType lacks; safeValueOf scans values()
 * in declaration order and returns UNKNOWN__ when nothing matches.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class NodeOutputType(override val rawValue: String) : EnumValue {
  FOLDER("FOLDER"),
  TABLE("TABLE"),
  SYNC_TABLE("SYNC_TABLE"),
  VIEW("VIEW"),
  DASHBOARD("DASHBOARD"),
  TASKFLOW("TASKFLOW"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): NodeOutputType = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
