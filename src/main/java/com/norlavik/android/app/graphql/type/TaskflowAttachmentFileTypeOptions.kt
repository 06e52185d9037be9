/*
 * Turns attachment file type strings into a fixed set of constants to branch on, sending any
 * unrecognized string to UNKNOWN__ instead of failing.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

@Suppress("NAME_SHADOWING", "EnumEntryName", "ClassName")
enum class TaskflowAttachmentFileTypeOptions(override val rawValue: String) : EnumValue {
  TEXT(rawValue = "TEXT"),
  IMAGE(rawValue = "IMAGE"),
  PDF(rawValue = "PDF"),
  EXCEL(rawValue = "EXCEL"),
  VIDEO(rawValue = "VIDEO"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * Exact match only, so "pdf" resolves to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): TaskflowAttachmentFileTypeOptions = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
