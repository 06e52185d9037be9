package com.norlavik.android.app.provider.event

/**
 * 校验失败
 */
class UserAuthorizeFailEvent
