/*
 * Holds one notification's ids, type, event name, creation time, categories and NotificationData
 * payload; string fields default to empty, not null.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.provider.model.notification.NotificationData

class NotificationModel {
    var createdAt: String? = ""
    var data: NotificationData? = null
    var eventName: String? = ""
    var id: String? = ""
    /**
     * Starts as false, so a notification reads as unread until this is assigned.
     */
    var isRead: Boolean? = false
    var notificationCategories: List<String>? = null
    var type: String? = ""
    var userId: String? = ""
    var workspaceId: String? = ""
}
