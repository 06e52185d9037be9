/*
 * Mutable, serializable settings for a date column, exposed through the IDateTypeOption getters
 * and setters, which read and write the private fields directly with no checks. Defaults are ISO
 * dates, 24-hour time, no time part, no GMT and no current-time fill. The companion maps each
 * DateFormat and TimeFormat value to a string resource for display.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.provider.R
import java.io.Serializable

class DateTypeOption : IDateTypeOption, Serializable {
    private var useCurrentDateTime: Boolean = false
    private var includeTime: Boolean = false
    private var useGMT: Boolean = false
    private var dateFormat: DateFormat = DateFormat.ISO
    private var timeFormat: TimeFormat = TimeFormat.TWOFOUR_HOUR

    override fun getDateFormat(): DateFormat = dateFormat
    override fun getIncludeTime(): Boolean = includeTime
    override fun getTimeFormat(): TimeFormat = timeFormat
    override fun getUseCurrentDateTime(): Boolean = useCurrentDateTime
    override fun getUseGMT(): Boolean = useGMT

    override fun setDateFormat(dateFormat: DateFormat) {
        this.dateFormat = dateFormat
    }

    override fun setIncludeTime(includeTime: Boolean) {
        this.includeTime = includeTime
    }

    override fun setTimeFormat(timeFormat: TimeFormat) {
        this.timeFormat = timeFormat
    }

    override fun setUseCurrentDateTime(useCurrentDateTime: Boolean) {
        this.useCurrentDateTime = useCurrentDateTime
    }

    override fun setUseGMT(useGMT: Boolean) {
        this.useGMT = useGMT
    }

    companion object {
        /**
         * Built once when the companion is first used, from the application context, so the labels
         * keep the language active at that moment.
         */
        val DateFormatMap = mapOf(
                DateFormat.SLASH to BaseApplication.application.getString(R.string.DateFormat_SLASH),
                DateFormat.LOCAL to BaseApplication.application.getString(R.string.DateFormat_LOCAL),
                DateFormat.FRIENDLY to BaseApplication.application.getString(R.string.DateFormat_FRIENDLY),
                DateFormat.ISO to BaseApplication.application.getString(R.string.DateFormat_ISO),
        )
        val TimeFormatMap = mapOf(
                TimeFormat.TWELVE_HOUR to BaseApplication.application.getString(R.string.TimeFormat_TWELVE_HOUR),
                TimeFormat.TWOFOUR_HOUR to BaseApplication.application.getString(R.string.TimeFormat_TWOFOUR_HOUR),
        )
    }
}
