/*
 * Lists the four roles an invitation's permission field can carry.
 */
package com.norlavik.android.app.provider.model.event

enum class WorkspaceInviteRole {
    OWNER,
    ADMIN,
    MEMBER,
    GUEST
}
