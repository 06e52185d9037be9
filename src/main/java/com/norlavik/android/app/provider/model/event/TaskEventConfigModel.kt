/*
 * Mutable task event configuration in which every field may be null and columns are referenced by
 * string id, while columns itself is untyped.
 */
package com.norlavik.android.app.provider.model.event

data class TaskEventConfigModel(
	var assigneeColumnId: String?,
	var color: String?,
	var columns: Any?,
	var endTimeColumnId: String?,
	var id: String?,
	var name: String?,
	var reminder: TaskEventConfigReminder?,
	var statusColumnId: String?,
	var titleColumnId: String?,
)
