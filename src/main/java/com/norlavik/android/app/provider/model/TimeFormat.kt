/*
 * Lists two time format choices: TWELVE_HOUR and TWOFOUR_HOUR.
 */
package com.norlavik.android.app.provider.model

enum class TimeFormat {
    TWELVE_HOUR,
    TWOFOUR_HOUR
}
