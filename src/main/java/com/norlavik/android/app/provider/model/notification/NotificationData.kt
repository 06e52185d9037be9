/*
 * Defines the payload carried by a notification, plus tables that turn role values into display
 * string resources. getRoleName parses the permission string against both PresetRoleId and
 * PermissionNodeRoles, then looks the result up in NEW_PERMISSION_MAP or PERMISSION_MAP. A preset
 * role takes precedence over a node role. Every constructor parameter has a default, so an
 * instance can be built with no arguments.
 */
package com.norlavik.android.app.provider.model.notification

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.PresetRoleId
import util.Logger.d

/**
 * Maps only FOLDER and TABLE to string keys, so a lookup for any other NodeType returns null.
 */
@Keep
val ENTITY_TYPE_MAP: Map<NodeType, String> =
    mapOf(NodeType.FOLDER to "node.type.folder", NodeType.TABLE to "node.type.table")

/**
 * Node-role names mapped to string resources. getRoleName consults this only after the preset
 * lookup yields null.
 */
@Keep
val PERMISSION_MAP: Map<PermissionNodeRoles, Int> = mapOf(
    PermissionNodeRoles.ADMIN to R.string.admin, PermissionNodeRoles.EDITOR to R.string.editor,
    PermissionNodeRoles.COMMENTER to R.string.commenter,
    PermissionNodeRoles.VIEWER to R.string.viewer
)

/**
 * Preset role ids mapped to the same four string resources. getRoleName checks this map first.
 */
@Keep
val NEW_PERMISSION_MAP: Map<PresetRoleId, Int> = mapOf(
    PresetRoleId.ENTITY_ADMIN to R.string.admin, PresetRoleId.ENTITY_EDITOR to R.string.editor,
    PresetRoleId.ENTITY_COMMENTER to R.string.commenter,
    PresetRoleId.ENTITY_VIEWER to R.string.viewer
)

/**
 * type, nodeType and permission default to "UNKNOWN", "TABLE" and "ENTITY_VIEWER". With the
 * default permission, getRoleName parses PresetRoleId.ENTITY_VIEWER and returns R.string.viewer.
 */
@Keep
data class NotificationData(
    var type: String = "UNKNOWN", var inviteId: String = "",
    var inviterId: String = "",
    var inviterImage: String = "",
    var nodeIcon: String = "",
    var nodeId: String = "",
    var nodeType: String = "TABLE",
    var workspaceImage: String = "",
    var workspaceSmallImage: String = "",
    var comment: String = "",
    var tableId: String = "",
    var recordId: String = "",
    var taskId: String = "",
    var rowId: String = "",
    var workspaceId: String = "",
    var viewIds: List<String> = listOf(),

    var visibleName: String = "",
    var workspaceName: String = "",
    var tableName: String = "",
    var inviterName: String = "",
    var rowVisibleName: String = "",
    var taskName: String = "",
    var automationName: String = "",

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
    var permission: String = "ENTITY_VIEWER",
    var endTime: String = "",
    var applicantName: String = "",
    val applicant: String = "",
    val accessId: String = "",
    var status: String = "",
    val description: String = "",

    var content: String = "",
    var structuredContent: List<NotificationStructContent> = arrayListOf(),

    var url: String = "",
    var instanceId: String = "",
    var subject: String = "",

    var taskflowId: String = "",
    var taskflowName: String = "",
) {
    @StringRes
    fun getRoleName(): Int {
        // valueOf throws for any name outside ADMIN, EDITOR, COMMENTER or VIEWER, and the
        // exception is logged and turned into null. For example, "ENTITY_ADMIN" fails here.
        val nodeRole = try {
            PermissionNodeRoles.valueOf(permission)
        } catch (e: Exception) {
            d("BaseExt", e)
            null
        }
        // This is parsed independently of nodeRole without logging a failure. When both parses
        // succeed, the preset mapping wins in the return below.
        val presetRole = try {
            PresetRoleId.valueOf(permission)
        } catch (e: Exception) {
            null
        }
        // A permission matching neither a preset role nor a node role in the maps falls back to
        // R.string.unkown.
        return presetRole?.let { NEW_PERMISSION_MAP[it] }
            ?: nodeRole?.let { PERMISSION_MAP[nodeRole] } ?: R.string.unkown
    }
}
