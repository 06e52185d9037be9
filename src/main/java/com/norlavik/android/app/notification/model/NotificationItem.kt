/*
 * Defines seven fixed item categories, with Other among them; @Keep stops code shrinking from
 * removing or renaming them.
 */
package com.norlavik.android.app.notification.model

import androidx.annotation.Keep

@Keep
enum class NotificationItem {
    WorkSpace,
    Node,
    Record,
    Table,
    Entity,
    Role,
    Other
}
