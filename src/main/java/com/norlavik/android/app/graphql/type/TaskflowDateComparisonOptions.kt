/*
 * Enum of date-comparison choices, each holding its raw string, with a lookup that falls back to
 * UNKNOWN__ for strings it does not know.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowDateComparisonOptions(override val rawValue: String) : EnumValue {
    TODAY(rawValue = "TODAY"),
    TOMORROW(rawValue = "TOMORROW"),
    YESTERDAY(rawValue = "YESTERDAY"),
    ONE_WEEK_AGO(rawValue = "ONE_WEEK_AGO"),
    ONE_WEEK_FROM_NOW(rawValue = "ONE_WEEK_FROM_NOW"),
    ONE_MONTH_AGO(rawValue = "ONE_MONTH_AGO"),
    ONE_MONTH_FROM_NOW(rawValue = "ONE_MONTH_FROM_NOW"),
    NUM_DAYS_AGO(rawValue = "NUM_DAYS_AGO"),
    NUM_DAYS_FROM_NOW(rawValue = "NUM_DAYS_FROM_NOW"),
    EXACT_DATE(rawValue = "EXACT_DATE"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Compares rawValue exactly, so "today" matches nothing and returns UNKNOWN__, and the
         * literal string "UNKNOWN__" also resolves to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): TaskflowDateComparisonOptions = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
