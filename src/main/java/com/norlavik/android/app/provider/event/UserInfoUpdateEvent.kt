package com.norlavik.android.app.provider.event

/**
 * 用户信息更新通知
 */
class UserInfoUpdateEvent
