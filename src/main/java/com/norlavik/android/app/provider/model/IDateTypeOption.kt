/*
 * Contract for reading and writing date display settings. By their signatures, getDateFormat and
 * getTimeFormat may return null. The includeTime extension property wraps getIncludeTime so it can
 * be read like a property.
 */
package com.norlavik.android.app.provider.model

interface IDateTypeOption {
    fun getDateFormat(): DateFormat?
    fun getIncludeTime(): Boolean
    fun getTimeFormat(): TimeFormat?
    fun getUseCurrentDateTime(): Boolean
    fun getUseGMT(): Boolean

    fun setDateFormat(dateFormat: DateFormat)

    fun setIncludeTime(includeTime: Boolean)

    fun setTimeFormat(timeFormat: TimeFormat)

    fun setUseCurrentDateTime(useCurrentDateTime:Boolean)

    fun setUseGMT(useGMT: Boolean)
}

val IDateTypeOption.includeTime: Boolean
    get() = getIncludeTime()
