package com.norlavik.android.app.provider.event

/**
 * Posted by DataCenterHandler2 for the workspace whose id it carries.
 */
class WorkspaceSaveReadyEvent(val workspaceId: String = "")
