/*
 * Carries one workspace id; data class equality compares that id.
 */
package com.norlavik.android.app.provider.event

data class WorkspaceDeleteEvent(val workspaceId: String)
