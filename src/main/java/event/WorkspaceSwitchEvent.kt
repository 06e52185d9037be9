package event

/** Posted when a link points into another workspace; the current screen offers to switch to it. */
class WorkspaceSwitchEvent(val workspaceId: String, val link: String, val workspaceName: String)
