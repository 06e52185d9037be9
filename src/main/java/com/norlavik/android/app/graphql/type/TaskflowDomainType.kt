/*
 * Enum of domain values with raw strings, where safeValueOf maps any string other than NORLAVIK or
 * GENDAN to UNKNOWN__.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowDomainType(override val rawValue: String) : EnumValue {
    NORLAVIK(rawValue = "NORLAVIK"),
    GENDAN(rawValue = "GENDAN"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): TaskflowDomainType = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
