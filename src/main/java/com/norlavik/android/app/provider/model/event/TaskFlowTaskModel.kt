/*
 * Holds a task event's created and updated payloads, which share one type, plus a nullable deleted
 * flag.
 */
package com.norlavik.android.app.provider.model.event

data class TaskFlowTaskModel(
    var created: TaskFlowTaskCreatedModel?,
    var deleted: Boolean?,
    var updated: TaskFlowTaskCreatedModel?,
)
