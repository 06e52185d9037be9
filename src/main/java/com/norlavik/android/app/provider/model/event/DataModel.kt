/*
 * Carries an event name with WorkspaceModel values keyed by string.
 */
package com.norlavik.android.app.provider.model.event

data class DataModel(
    var eventName: String?,
    var workspaces : Map<String, WorkspaceModel>?,
)
