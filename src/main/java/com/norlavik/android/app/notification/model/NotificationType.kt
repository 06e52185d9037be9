package com.norlavik.android.app.notification.model

import androidx.annotation.Keep

@Keep
enum class NotificationType {
    /**
     * <b>Add user to workspace</b> Notification
     */
    INVITED_TO_WORKSPACE,


    /**
     * <b>Remove user from workspace</b> Notification
     */

    REMOVED_FROM_WORKSPACE,

    /**
     * <b>Invite to node</b> Notification
     */
    INVITED_TO_NODE,

    /**
     * <b>Remove from node</b> Notification
     */
    REMOVED_FROM_NODE,

    /**
     * <b>Add collaborator to record</b> Notification
     */
    COLLABORATOR_ADD_TO_RECORD,

    /**
     * <b>New comment</b> Notification
     */
    NEW_COMMENT,

    /**
     * <b>Mention in comment</b> Notification
     */
    COMMENT_MENTION,

    /**
     * <b>Task Reminder</b> Notification
     */
    TASK_REMINDER,

    /**
     * <b>Automation</b> Notification
     */
    AUTOMATION,

    /**
     * Undocumented, unlike the others; adding constants before it shifts its ordinal.
     */
    UNKNOWN
}
