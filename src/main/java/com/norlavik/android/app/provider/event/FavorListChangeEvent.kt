package com.norlavik.android.app.provider.event

/**
 *
 * 收藏夹列表变化广播标注位
 *
 *
 *
 */
class FavorListChangeEvent
