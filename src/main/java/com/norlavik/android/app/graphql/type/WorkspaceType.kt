/*
 * Maps raw workspace-type strings to enum constants; ORDER_TRACKING is the only known type, and
 * any other string becomes UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class WorkspaceType(override val rawValue: String) : EnumValue {
  ORDER_TRACKING("ORDER_TRACKING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): WorkspaceType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
