/*
 * Empty class with no fields, so its type alone is all it conveys.
 */
package com.norlavik.android.app.provider.event

class NotificationEvent
