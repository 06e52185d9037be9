/*
 * Enum of filter column types, where TaskflowFilterValue.filterType holds one and its marshaller
 * writes rawValue under the key filterType.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowFilterType(override val rawValue: String) : EnumValue {
    NUMBER(rawValue = "NUMBER"),
    TEXT(rawValue = "TEXT"),
    DATE(rawValue = "DATE"),
    SELECT(rawValue = "SELECT"),
    MULTI_SELECT(rawValue = "MULTI_SELECT"),
    ATTACHMENT(rawValue = "ATTACHMENT"),
    RECORD_REFERENCE(rawValue = "RECORD_REFERENCE"),
    LOOKUP(rawValue = "LOOKUP"),
    CHECKBOX(rawValue = "CHECKBOX"),
    PHONE(rawValue = "PHONE"),
    EMAIL(rawValue = "EMAIL"),
    COLLABORATOR(rawValue = "COLLABORATOR"),
    STATUS(rawValue = "STATUS"),
    CREATED_BY(rawValue = "CREATED_BY"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * values() builds a new array on each call, and the scan runs linearly over all 15
         * constants, so a miss returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): TaskflowFilterType = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
