package event

/** Posted once per url that the server refused with 403 Forbidden while a preview loaded it. */
data class ForbiddenEvent(val url: String)
