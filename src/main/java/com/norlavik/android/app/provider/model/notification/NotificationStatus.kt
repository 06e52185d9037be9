/*
 * Four states, although NotificationData keeps status as a plain string rather than this enum.
 */
package com.norlavik.android.app.provider.model.notification

enum class NotificationStatus {
    APPROVED,
    EXPIRED,
    PENDING,
    REJECTED;
}
