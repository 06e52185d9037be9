/*
 * Two fragment kinds, where TEXT matches NotificationStructContent's default type string by name.
 */
package com.norlavik.android.app.provider.model.notification

enum class StructuredType {
    TEXT,
    REFERENCE;
}
