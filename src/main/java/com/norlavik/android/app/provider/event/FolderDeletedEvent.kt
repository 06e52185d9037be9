/*
 * Data class wrapping a nullable FolderModel; equality, hashing and copy depend on that value.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.FolderModel

data class FolderDeletedEvent(val folderModel: FolderModel?)
