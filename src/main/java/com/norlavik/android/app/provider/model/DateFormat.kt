/*
 * Date display styles; DateTypeOption maps each one to a localized label.
 */
package com.norlavik.android.app.provider.model

enum class DateFormat {
    SLASH,
    LOCAL,
    FRIENDLY,
    ISO,
}
