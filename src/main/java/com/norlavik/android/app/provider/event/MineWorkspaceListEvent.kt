package com.norlavik.android.app.provider.event

/**
 *
 * 我的工作空间变动
 *
 *
 *
 */
class MineWorkspaceListEvent(val lastWorkspaceId: String)
