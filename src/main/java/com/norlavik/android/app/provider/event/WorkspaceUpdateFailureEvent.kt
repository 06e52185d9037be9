package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.R

/**
 * 更新当前空间发生异常
 */
data class WorkspaceUpdateFailureEvent(var error: Int = R.string.loading_error, val workspaceId: String = "")
