package app.ui

/**
 * Comment text as shown in a notification item (written from its caller, NotificationViewHolder).
 * The code carries no mention markup, so the text is shown as the server sends it.
 */
object BitmapListener {

    fun buildCommentText(workspaceId: String, text: String): CharSequence {
        return text
    }
}
