package com.norlavik.android.app.provider.model.notification

import androidx.annotation.Keep
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.PresetRoleId

/**
 * Only folder and table have keys, so other node types look up null.
 */
@Keep
val ENTITY_TYPE_MAP: Map<NodeType, String> =
    mapOf(NodeType.FOLDER to "node.type.folder", NodeType.TABLE to "node.type.table")

/**
 * Each PermissionNodeRoles constant maps to its label string resource.
 */
@Keep
val PERMISSION_MAP: Map<PermissionNodeRoles, Int> = mapOf(
    PermissionNodeRoles.ADMIN to R.string.admin, PermissionNodeRoles.EDITOR to R.string.editor,
    PermissionNodeRoles.COMMENTER to R.string.commenter,
    PermissionNodeRoles.VIEWER to R.string.viewer
)

/**
 * Maps each PresetRoleId to the same four labels as PERMISSION_MAP.
 */
@Keep
val NEW_PERMISSION_MAP: Map<PresetRoleId, Int> = mapOf(
    PresetRoleId.ENTITY_ADMIN to R.string.admin, PresetRoleId.ENTITY_EDITOR to R.string.editor,
    PresetRoleId.ENTITY_COMMENTER to R.string.commenter,
    PresetRoleId.ENTITY_VIEWER to R.string.viewer
)
