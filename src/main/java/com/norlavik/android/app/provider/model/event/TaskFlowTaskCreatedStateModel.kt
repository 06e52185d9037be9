/*
 * Holds a flow task's state, whose type field uses its own enum, with all fields nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TaskFlowTaskCreatedStateModel(
    var id: String?,
    var name: String?,
    var type: TaskFlowTaskStateType?
)
