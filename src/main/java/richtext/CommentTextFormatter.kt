package richtext

/**
 * Formats a comment's raw text for display in the comment list of a workspace.
 * Comments are stored as plain text, so the text is shown as written.
 */
object CommentTextFormatter {

    @JvmStatic
    fun format(workspaceId: String, text: String?): CharSequence = text ?: ""
}
