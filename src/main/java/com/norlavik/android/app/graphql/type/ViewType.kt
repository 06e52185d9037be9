/*
 * Maps raw GraphQL view-type strings to enum constants, with UNKNOWN__ as the fallback.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ViewType(override val rawValue: String) : EnumValue {
  GRID("GRID"),
  KANBAN("KANBAN"),
  FORM("FORM"),
  GALLERY("GALLERY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The match is exact, so "grid" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ViewType = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
