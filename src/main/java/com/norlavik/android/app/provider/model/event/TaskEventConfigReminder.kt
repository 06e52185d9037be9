/*
 * Reminder settings nested under TaskEventConfigModel.reminder, with every field mutable and
 * nullable; hour, minute, second and unitDuration are stored without range checks.
 */
package com.norlavik.android.app.provider.model.event

data class TaskEventConfigReminder(
	var archivedAt: String?,
	var archivedBy: String?,
	var createdBy: String?,
	var hour: Int?,
	var id: String?,
	var isArchived: Boolean?,
	var minute: Int?,
	var second: Int?,
	var tableId: String?,
	var type: String?,
	var unit: String?,
	var unitDuration: Int?,
	var updatedBy: String?,
	var workspaceId: String?,
)
