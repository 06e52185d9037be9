/*
 * Holds a time value's text, its format strings and its flags, all empty or false by default.
 */
package com.norlavik.android.app.provider.model

class TimeItemModel {
    var value = ""
    var dateFormat = ""
    var timeFormat = ""
    var isTwelveHour = false
    var includeTime = false
    var useGMT = false
    var originValue = ""
    var useCurrentDateTime = false
}
