/*
 * Holds the one approve action, APPROVE_GO_NEXT. safeValueOf maps any other string to UNKNOWN__ by
 * exact match.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class ApproveTaskflowTaskActionApproveInput(override val rawValue: String) : EnumValue {
  APPROVE_GO_NEXT("APPROVE_GO_NEXT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ApproveTaskflowTaskActionApproveInput = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
