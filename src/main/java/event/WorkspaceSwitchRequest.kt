package event

/**
 * Asks the main screen to switch to workspace [workspaceId]; [link] is the page to open there
 * afterwards (empty for none).
 */
data class WorkspaceSwitchRequest(val workspaceId: String, val link: String = "")
