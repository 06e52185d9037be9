/*
 * Enum of the two cover-fit values plus UNKNOWN__, each holding its raw string form.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowCoverImageFit(override val rawValue: String) : EnumValue {
    COVER(rawValue = "COVER"),
    CONTAIN(rawValue = "CONTAIN"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Does an exact, case-sensitive match on rawValue, and any string that matches nothing
         * gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): TaskflowCoverImageFit = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
