/*
 * Typed text fragment, of which NotificationData.structuredContent holds a list. type defaults to
 * "TEXT".
 */
package com.norlavik.android.app.provider.model.notification

data class NotificationStructContent(
    var type: String = "TEXT",
    var text: String = ""
)
