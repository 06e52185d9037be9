/*
 * Lists the aggregate functions an Aggregator can apply to a column. Each rawValue equals the
 * constant's name, so the string sent and parsed is that name.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class AggregateFunctions(override val rawValue: String) : EnumValue {
  NONE("NONE"),
  EMPTY("EMPTY"),
  FILLED("FILLED"),
  UNIQUE("UNIQUE"),
  COUNT("COUNT"),
  PERCENTAGE_EMPTY("PERCENTAGE_EMPTY"),
  PERCENTAGE_FILLED("PERCENTAGE_FILLED"),
  PERCENTAGE_UNIQUE("PERCENTAGE_UNIQUE"),
  CHECKED("CHECKED"),
  UNCHECKED("UNCHECKED"),
  PERCENTAGE_CHECKED("PERCENTAGE_CHECKED"),
  PERCENTAGE_UNCHECKED("PERCENTAGE_UNCHECKED"),
  SUM("SUM"),
  AVERAGE("AVERAGE"),
  MEDIAN("MEDIAN"),
  MIN("MIN"),
  MAX("MAX"),
  RANGE("RANGE"),
  STANDARD_DEVIATION("STANDARD_DEVIATION"),
  EARLIEST_DATE("EARLIEST_DATE"),
  LATEST_DATE("LATEST_DATE"),
  DATE_RANGE_DAYS("DATE_RANGE_DAYS"),
  DATE_RANGE_MONTH("DATE_RANGE_MONTH"),
  DONE("DONE"),
  DONE_RATE("DONE_RATE"),
  NOT_DONE("NOT_DONE"),
  NOT_DONE_RATE("NOT_DONE_RATE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * A string with no exact match, including one this enum does not list, yields UNKNOWN__
     * instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): AggregateFunctions = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
