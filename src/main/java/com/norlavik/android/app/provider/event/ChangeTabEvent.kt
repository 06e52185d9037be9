package com.norlavik.android.app.provider.event

/**
 *
 * change active tab
 *
 *
 *
 */
class ChangeTabEvent(
        val tab: String = "file",
        val folderId: String = ""
)
