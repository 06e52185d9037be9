package event

/** Asks the record screen of the activity with [activityHashCode] to show the hidden columns from [position] on. */
class ShowHiddenColumnsEvent(val position: Int, val activityHashCode: Int)
