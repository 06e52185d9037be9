/*
 * Marker event class with no fields, properties or behaviour.
 */
package com.norlavik.android.app.file.event

class AddCommentEvent
