/*
 * Holds one workspace id for an event; the id argument is optional.
 */
package com.norlavik.android.app.provider.event

class WorkspaceUpdateSuccessEvent(val workspaceId: String = "")
