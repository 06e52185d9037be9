/*
 * Carries one workspace name string; instances are equal when names match.
 */
package com.norlavik.android.app.provider.event

data class WorkspaceNameEvent(val workspaceName: String)
