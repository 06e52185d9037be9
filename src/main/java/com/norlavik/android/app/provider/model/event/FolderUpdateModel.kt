/*
 * Pairs the old and new FolderCreatedModel values of a folder update; either may be null.
 */
package com.norlavik.android.app.provider.model.event

data class FolderUpdateModel(
    var old: FolderCreatedModel?,
    var new: FolderCreatedModel?
)
