package com.norlavik.android.app.provider.event

/**
 *
 * is show loading
 *
 *
 */
class ShowLoadingEvent
