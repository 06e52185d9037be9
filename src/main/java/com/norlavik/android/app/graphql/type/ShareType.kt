/*
 * Maps the kinds of object a share can target to their GraphQL raw strings.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ShareType(override val rawValue: String) : EnumValue {
  FOLDER("FOLDER"),
  TABLE("TABLE"),
  VIEW("VIEW"),
  DASHBOARD("DASHBOARD"),
  SYNC_TABLE("SYNC_TABLE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The search matches rawValue exactly, with case counting, so an unmatched string such as
     * "folder" yields UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): ShareType = values().find {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
