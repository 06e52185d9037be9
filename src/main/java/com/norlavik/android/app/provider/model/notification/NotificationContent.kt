/*
 * One typed entry of notification content, of which compatibleContent concatenates only value.
 */
package com.norlavik.android.app.provider.model.notification

import androidx.annotation.Keep

@Keep
data class NotificationContent(
    var type: String = "",
    var columnType: String = "",
    var value: String = ""
)
