package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class CpuType(
  override val rawValue: String
) : EnumValue {
  X32(rawValue = "X32"),
  X64(rawValue = "X64"),
  /**
   * Fallback for raw values that match no other constant
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Maps raw value to generated type
     */
    fun safeValueOf(rawValue: String): CpuType {
      // A raw value such as "ARM64" matches no constant and falls back to UNKNOWN__.
      values().forEach {
        if (it.rawValue == rawValue) return it
      }
      return UNKNOWN__
    }
  }
}
