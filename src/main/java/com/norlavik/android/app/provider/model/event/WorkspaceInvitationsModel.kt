/*
 * Wraps an invitation event's created payload, which may be null.
 */
package com.norlavik.android.app.provider.model.event

data class WorkspaceInvitationsModel(
    var created: WorkspaceInvitationsCreatedModel?,
)
