package com.norlavik.android.app.provider.event

/**
 * 用户列表被拉取或者从本地加载
 */
class UsersLoadedEvent
