/*
 * Holds nullable, mutable fields describing the source attached to a created flow task.
 */
package com.norlavik.android.app.provider.model.event

data class TaskFlowTaskCreatedSourceModel(
    var icon: String?,
    var id: String?,
    var name: String?,
    var type: String?,
    var url: String?
)
