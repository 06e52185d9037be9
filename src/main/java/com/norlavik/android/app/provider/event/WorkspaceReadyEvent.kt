package com.norlavik.android.app.provider.event

/**
 * Posted when the data of workspace [id] is loaded and it becomes the accurate workspace.
 */
data class WorkspaceReadyEvent(val id: String)
