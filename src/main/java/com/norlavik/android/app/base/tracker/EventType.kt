/*
 * Fixed set of five event categories, written in lower case.
 */
package com.norlavik.android.app.base.tracker

enum class EventType {
    click,
    page_show,
    duration,
    other,
    result
}
