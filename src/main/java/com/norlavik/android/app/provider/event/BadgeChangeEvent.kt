package com.norlavik.android.app.provider.event

/**
 *
 * badge 数量变化
 *
 *
 *
 * @param countMap: id 与 badge 数量的对应关系
 */
class BadgeChangeEvent(val countMap: Map<String, Int> = hashMapOf())
