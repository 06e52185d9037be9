package event

/**
 * Posted when a record's title changed: [key] is the row id and [value] its new name, so screens
 * that show the record by name (sub-table selections, walks) can rename it.
 */
class RecordTitleChangedEvent(val key: String, val value: String)
