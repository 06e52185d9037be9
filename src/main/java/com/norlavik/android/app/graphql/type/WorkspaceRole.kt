/*
 * Maps raw workspace-role strings to enum constants, falling back to UNKNOWN__ for unrecognized
 * values.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class WorkspaceRole(override val rawValue: String) : EnumValue {
  OWNER("OWNER"),
  ADMIN("ADMIN"),
  MEMBER("MEMBER"),
  GUEST("GUEST"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The comparison is exact and case-sensitive.
     */
    fun safeValueOf(rawValue: String): WorkspaceRole = values().find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
