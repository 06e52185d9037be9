/*
 * Holds the data of a created task event; every field is nullable and mutable, and the cells map
 * allows null keys and null values.
 */
package com.norlavik.android.app.provider.model.event

data class TaskEventCreatedModel(
    var assigneeIds: List<String>?,
    var cells: Map<String?, TaskEventCreateCellModel?>?,
    var createdAt: String?,
    var id: String?,
    var rowId: String?,
    var tableId: String?,
    var taskConfig: TaskEventConfigModel?,
    var taskConfigId: String?
)
