package com.norlavik.android.app.provider.event

/**
 * Posted when the user picks workspace [id] (named [name]) to switch to.
 */
data class WorkspaceSelectEvent(val id: String, val name: String)
