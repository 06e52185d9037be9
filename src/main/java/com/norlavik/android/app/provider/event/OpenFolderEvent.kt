package com.norlavik.android.app.provider.event

/**
 *
 * open folder
 *
 *
 *
 * @param folderId folder id
 *
 */
data class OpenFolderEvent(
        val folderId: String = "",
        val isFavor: Boolean = false

)
