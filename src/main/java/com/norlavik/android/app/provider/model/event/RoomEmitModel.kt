/*
 * Names a node, its RoomType and its workspace; all three may be null.
 */
package com.norlavik.android.app.provider.model.event

data class RoomEmitModel(
    var nodeId: String?,
    var nodeType: RoomType?,
    var workspaceId: String?
)
