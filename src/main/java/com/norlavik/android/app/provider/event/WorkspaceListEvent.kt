package com.norlavik.android.app.provider.event

/**
 * 工作空间列表更新通知
 */
class WorkspaceListEvent
