/*
 * Seven item categories, which @Keep protects from being removed or renamed during code shrinking.
 */
package com.norlavik.android.app.provider.model.notification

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
    ;
}
