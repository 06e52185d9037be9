/*
 * One typed content item; only value is used when building notification text.
 */
package com.norlavik.android.app.notification.model

import androidx.annotation.Keep

@Keep
data class NotificationContent (
    var type: String = "",
    var columnType: String = "",
    var value: String = ""
)
