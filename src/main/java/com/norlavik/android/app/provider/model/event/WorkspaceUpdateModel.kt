/*
 * Holds a workspace's previous and current state, and either side may be null.
 */
package com.norlavik.android.app.provider.model.event

data class WorkspaceUpdateModel(
    var old : WorkspaceCreatedModel?,
    var new : WorkspaceCreatedModel?
)
