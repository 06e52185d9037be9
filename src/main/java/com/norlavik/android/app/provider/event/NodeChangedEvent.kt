/*
 * Data class bundling a node id, its NodeOutputType, a workspace id and a NotificationType; all
 * four are required and non-null.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.model.notification.NotificationType

data class NodeChangedEvent(
    val nodeId: String,
    val type: NodeOutputType,
    val workspaceId: String,
    val changeType: NotificationType
)
