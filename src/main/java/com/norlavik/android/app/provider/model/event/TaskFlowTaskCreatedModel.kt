/*
 * Holds a created flow task's data, with every field nullable and mutable. Status takes its values
 * from the status enum and type from NodeType, while source and state nest their own models.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.provider.model.notification.NodeType

data class TaskFlowTaskCreatedModel(
    var assignee: String?,
    var completedAt: String?,
    var createdAt: String?,
    var expiredAt: String?,
    var id: String?,
    var instanceId: String?,
    var source: TaskFlowTaskCreatedSourceModel?,
    var state: TaskFlowTaskCreatedStateModel?,
    var status: TaskFlowStatusType?,
    var subject: String?,
    var taskflowId: String?,
    var type: NodeType?
)
