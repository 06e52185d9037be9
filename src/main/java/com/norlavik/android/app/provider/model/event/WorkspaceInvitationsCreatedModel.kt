/*
 * Holds a workspace invitation payload: string ids and node fields, a WorkspaceInviteRole
 * permission and a NotificationType, with isPublic kept as a string rather than a Boolean.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.provider.model.notification.NotificationType

data class WorkspaceInvitationsCreatedModel(
    var deptId: String?,
    var inviteId: String?,
    var invitee: String?,
    var inviteeId: String?,
    var isPublic: String?,
    var nodeId: String?,
    var nodeType: String?,
    var permission: WorkspaceInviteRole?,
    var type: NotificationType?,
    var workspaceId: String?
)
