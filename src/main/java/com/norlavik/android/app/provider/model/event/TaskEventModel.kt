/*
 * Pairs a non-null, mutable id with an optional created-event payload.
 */
package com.norlavik.android.app.provider.model.event

class TaskEventModel {
    var created: TaskEventCreatedModel? = null
    var id: String = ""
}
