/*
 * Turns a date string into display text whose detail depends on how near the date is to now.
 * Today's dates show the time only, dates in this year show month, day and time, and older dates
 * show the full date. Debug builds use the resource formats for the latter two cases.
 */
package app.notification.util

import app.util.HostConfig
import app.util.Logger
import app.util.compareWithNow
import app.util.formatIsoString
import app.util.appString
import app.util.parseDate
import com.norlavik.android.app.notification.R

fun formatTimeText(text: String?): String {
    if (text == null) {
        return ""
    }
    try {
        val date = text.parseDate()
        // A null parse result skips formatting and falls through to return the raw text.
        date?.apply {
            return text.formatIsoString(this.compareWithNow().let {
                return@let when {
                    it.sameDay == true -> {
                        "HH:mm"
                    }
                    it.sameYear == true -> {
                        if (HostConfig.isDebugMode()) yearFormat else "MM/dd HH:mm"
                    }
                    else -> {
                        if (HostConfig.isDebugMode()) fullFormat else dateTimeFormat
                    }
                }
            })
        }
    } catch (e: Exception) {
        Logger.d("BaseExt", e)
    }
    // Also reached when parsing throws, so the caller gets the input unchanged.
    return text
}

val fullFormat = appString(R.string.full_format)

val dateTimeFormat = "yyyy/MM/dd HH:mm"

val yearFormat = appString(R.string.year_format)
