package event

/** Asks the cell list of the activity with [activityHashCode] to scroll to the column at [position]. */
class ColumnScrollEvent(val position: Int, val activityHashCode: Int)
