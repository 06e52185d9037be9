/*
 * Holds the fields of one notification payload, together with lookup tables that turn node types
 * into translation keys and permission roles into string resources. roleName parses the permission
 * text into a PermissionNodeRoles constant and uses PERMISSION_MAP to pick its string resource.
 */
package com.norlavik.android.app.notification.model

import androidx.annotation.Keep
import com.norlavik.android.app.notification.R
import logging.Logger

/**
 * Only FOLDER and TABLE have keys here, so a lookup for any other node type returns null.
 */
@Keep
val ENTITY_TYPE_MAP = mapOf(
    NodeType.FOLDER to "node.type.folder",
    NodeType.TABLE to "node.type.table",
)

@Keep
val PERMISSION_MAP = mapOf(
    PermissionNodeRoles.ADMIN to R.string.admin,
    PermissionNodeRoles.EDITOR to R.string.editor,
    PermissionNodeRoles.COMMENTER to R.string.commenter,
    PermissionNodeRoles.VIEWER to R.string.viewer
)

/**
 * Every field has a default, so an instance can be built with no arguments. permission starts as
 * "VIEWER", which gives roleName R.string.viewer until permission is set.
 */
@Keep
data class NotificationData(
    var type: String = "UNKNOWN",
    var tableId: String = "",
    var recordId: String = "",
    var rowId: String = "",
    var workspaceId: String = "",
    var viewIds: List<String> = emptyList(),
    var visibleName: String = "",
    var workspaceName: String = "",
    var tableName: String = "",
    var inviterName: String = "",
    var rowVisibleName: String = "",
    var taskName: String = "",
    var fromUserId: String = "",
    var fromUserSmallImage: String = "",
    var fromUserImage: String = "",
    var fromUserColor: String = "",
    var fromUserName: String = "",
    var inviterSmallImage: String = "",
    var inviterColor: String = "",
    var entityType: String = "",
    var nodeName: String = "",
    var commentId: String = "",
    var permission: String = "VIEWER",
    var endTime: String = "",
    var content: String = "",
    var url: String = ""
) {

    // String resource for the permission's role; unknown permissions fall back to R.string.unkown
    val roleName: Int
        get() {
            val role: PermissionNodeRoles? = try {
                // Matches the exact, case-sensitive constant name, so "viewer" throws here and
                // resolves to R.string.unkown.
                enumValueOf<PermissionNodeRoles>(permission)
            } catch (e: Exception) {
                Logger.d("BaseExt", e)
                null
            }
            return PERMISSION_MAP[role] ?: R.string.unkown
        }

}
