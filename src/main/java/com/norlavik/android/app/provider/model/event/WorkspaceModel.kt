/*
 * Holds one workspace's id, its payloads, a deleted flag and invitations keyed by string.
 */
package com.norlavik.android.app.provider.model.event

class WorkspaceModel {
    var id: String = ""
    var created: WorkspaceCreatedModel? = null
    var updated: WorkspaceUpdateModel? = null
    /**
     * Starts false rather than null.
     */
    var deleted: Boolean? = false
    var invitations: Map<String, WorkspaceInvitationsModel>? = null
}
