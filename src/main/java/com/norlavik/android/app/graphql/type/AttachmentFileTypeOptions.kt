/*
 * Enumerates attachment file types, each with the raw string used in GraphQL.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class AttachmentFileTypeOptions(
    override val rawValue: String
) : EnumValue {
    TEXT("TEXT"),

    IMAGE("IMAGE"),

    PDF("PDF"),

    EXCEL("EXCEL"),

    VIDEO("VIDEO"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Any unmatched string maps to UNKNOWN__ instead of throwing as valueOf does, and matching
         * is case-sensitive.
         */
        fun safeValueOf(rawValue: String): AttachmentFileTypeOptions {
            val enumSet = values()
            return enumSet.find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
