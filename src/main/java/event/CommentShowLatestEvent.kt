package event

/** Asks the comment list of the activity with [activityHashCode] to show its latest comment. */
class CommentShowLatestEvent(val activityHashCode: Int)
