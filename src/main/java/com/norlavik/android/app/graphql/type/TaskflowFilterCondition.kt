/*
 * Enum of filter conditions held by TaskflowFilterValue.filterCondition, whose marshaller sends
 * the chosen constant's rawValue, while safeValueOf maps strings back and defaults to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowFilterCondition(override val rawValue: String) : EnumValue {
    /**
     * Each constant's rawValue is spelled the same as its name.
     */
    IS_EMPTY(rawValue = "IS_EMPTY"),
    IS_NOT_EMPTY(rawValue = "IS_NOT_EMPTY"),
    EQUALS(rawValue = "EQUALS"),
    NOT_EQUAL(rawValue = "NOT_EQUAL"),
    LESS_THAN(rawValue = "LESS_THAN"),
    LESS_THAN_OR_EQUAL(rawValue = "LESS_THAN_OR_EQUAL"),
    GREATER_THAN(rawValue = "GREATER_THAN"),
    GREATER_THAN_OR_EQUAL(rawValue = "GREATER_THAN_OR_EQUAL"),
    STARTS_WITH(rawValue = "STARTS_WITH"),
    ENDS_WITH(rawValue = "ENDS_WITH"),
    CONTAINS(rawValue = "CONTAINS"),
    NOT_CONTAINS(rawValue = "NOT_CONTAINS"),
    INTERSECTS(rawValue = "INTERSECTS"),
    EQUALS_ANY_OF(rawValue = "EQUALS_ANY_OF"),
    EQUALS_NONE_OF(rawValue = "EQUALS_NONE_OF"),
    HAS_ANY_OF(rawValue = "HAS_ANY_OF"),
    HAS_ALL_OF(rawValue = "HAS_ALL_OF"),
    HAS_NONE_OF(rawValue = "HAS_NONE_OF"),
    FILE_NAME(rawValue = "FILE_NAME"),
    FILE_TYPE(rawValue = "FILE_TYPE"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Scans values() in declaration order and returns the first match, and because the raw
         * values are distinct the order does not change the result, e.g. "CONTAINS" gives CONTAINS
         * and not NOT_CONTAINS.
         */
        fun safeValueOf(rawValue: String): TaskflowFilterCondition = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
