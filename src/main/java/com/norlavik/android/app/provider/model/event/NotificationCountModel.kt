/*
 * Holds a notification count, zero by default, with its event name, notification ids, user and
 * workspace.
 */
package com.norlavik.android.app.provider.model.event

class NotificationCountModel {
    var count: Int = 0
    var eventName: String? = ""
    var notificationIds: List<String>? = null
    var userId: String? = ""
    var workspaceId: String? = ""
}
