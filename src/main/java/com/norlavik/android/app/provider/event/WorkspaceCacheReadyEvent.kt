package com.norlavik.android.app.provider.event

/**
 * 工作空间节点表缓存准备就绪
 */
class WorkspaceCacheReadyEvent(val workspaceId: String = "")
