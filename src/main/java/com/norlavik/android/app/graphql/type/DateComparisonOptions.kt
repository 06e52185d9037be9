/*
 * Lists the date comparison choices exchanged with the GraphQL API; each raw value is spelled
 * exactly like its constant name.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class DateComparisonOptions(
  override val rawValue: String
) : EnumValue {
  TODAY("TODAY"),
  TOMORROW("TOMORROW"),
  YESTERDAY("YESTERDAY"),
  ONE_WEEK_AGO("ONE_WEEK_AGO"),
  ONE_WEEK_FROM_NOW("ONE_WEEK_FROM_NOW"),
  ONE_MONTH_AGO("ONE_MONTH_AGO"),
  ONE_MONTH_FROM_NOW("ONE_MONTH_FROM_NOW"),
  NUM_DAYS_AGO("NUM_DAYS_AGO"),
  NUM_DAYS_FROM_NOW("NUM_DAYS_FROM_NOW"),
  EXACT_DATE("EXACT_DATE"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any string without an exact, case-sensitive match returns UNKNOWN__ instead of throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): DateComparisonOptions = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
