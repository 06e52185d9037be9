package event

/** Tells the comment list of the activity with [activityHashCode] that a comment was added. */
class CommentAddedEvent(val activityHashCode: Int)
