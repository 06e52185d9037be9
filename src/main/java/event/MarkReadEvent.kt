package event

/** Posted when the notification [id] was marked read, so every category tab shows it read. */
class MarkReadEvent(val id: String)
