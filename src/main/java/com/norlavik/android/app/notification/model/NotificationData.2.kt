package com.norlavik.android.app.notification.model

import androidx.annotation.Keep
import com.norlavik.android.app.notification.R

/**
 * Only FOLDER and TABLE have keys; other node types look up to null.
 */
@Keep
val ENTITY_TYPE_MAP = mapOf(
    NodeType.FOLDER to "node.type.folder",
    NodeType.TABLE to "node.type.table",
)

/**
 * Covers all four roles, so a lookup by role never returns null.
 */
@Keep
val PERMISSION_MAP = mapOf(
    PermissionNodeRoles.ADMIN to R.string.admin,
    PermissionNodeRoles.EDITOR to R.string.editor,
    PermissionNodeRoles.COMMENTER to R.string.commenter,
    PermissionNodeRoles.VIEWER to R.string.viewer
)
