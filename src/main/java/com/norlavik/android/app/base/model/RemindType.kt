/*
 * Reminder modes for an update, with unknown as the fallback value.
 */
package com.norlavik.android.app.base.model

enum class RemindType{
    force,
    normal,
    noremaind,
    unknown,
}
