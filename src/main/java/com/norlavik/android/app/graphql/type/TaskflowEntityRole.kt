/*
 * Enum of entity roles, each storing its raw string, and safeValueOf turns strings back into
 * roles.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class TaskflowEntityRole(override val rawValue: String) : EnumValue {
    ADMIN(rawValue = "ADMIN"),
    EDITOR(rawValue = "EDITOR"),
    COMMENTER(rawValue = "COMMENTER"),
    VIEWER(rawValue = "VIEWER"),
    CUSTOM(rawValue = "CUSTOM"),
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * A string in another case or one that is not listed matches no rawValue and gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): TaskflowEntityRole = values().firstOrNull {
            it.rawValue == rawValue
        } ?: UNKNOWN__
    }
}
