/*
 * Lists the update kinds the client can name, each sent or read as its rawValue string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class UpdateAction(
  override val rawValue: String,
) : EnumValue {
  SET_VALUE("SET_VALUE"),
  ADD_VALUE("ADD_VALUE"),
  HAS_UPDATE("HAS_UPDATE"),
  REMOVE_VALUE("REMOVE_VALUE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    // Values not known to this client map to UNKNOWN__
    fun safeValueOf(rawValue: String): UpdateAction = values().find {
        // The match is exact and case-sensitive, so "set_value" falls through to UNKNOWN__.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
