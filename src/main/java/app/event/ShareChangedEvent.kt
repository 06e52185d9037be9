package app.event

import com.norlavik.android.app.graphql.type.ShareType

/**
 * Posted on EventBus when the share settings of a node or view change; targetId is the view id
 * for VIEW shares and the node id otherwise.
 */
data class ShareChangedEvent(
    val workspaceId: String,
    val targetId: String,
    val shareType: ShareType,
    val shareMethod: String
)
