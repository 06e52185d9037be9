package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

/**
 * Supported aspect ratios for cover images.
 */
enum class TaskflowCoverImageAspectRatio(
    override val rawValue: String
) : EnumValue {
  /**
   * Landscape orientation.
   */
  LANDSCAPE("LANDSCAPE"),

  /**
   * Square orientation.
   */
  SQUARE("SQUARE"),

  /**
   * Portrait orientation.
   */
  PORTRAIT("PORTRAIT"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive lookup: "landscape" returns UNKNOWN__, since only "LANDSCAPE" matches
     * LANDSCAPE. Never throws.
     */
    fun safeValueOf(rawValue: String): TaskflowCoverImageAspectRatio {
      for (__value in values()) {
        if (__value.rawValue == rawValue) return __value
      }
      return UNKNOWN__
    }
  }
}
