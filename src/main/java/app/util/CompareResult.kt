package app.util

/** How a date stands to today: the same day, the same month, the same year. */
data class CompareResult(val sameDay: Boolean, val sameMonth: Boolean, val sameYear: Boolean)
