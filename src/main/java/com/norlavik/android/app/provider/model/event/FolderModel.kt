/*
 * Holds a folder event's id and deleted flag, which default to empty and false, plus nullable
 * created and updated payloads.
 */
package com.norlavik.android.app.provider.model.event

class FolderModel {
    var created: FolderCreatedModel? = null
    var deleted: Boolean? = false
    var id: String? = ""
    var updated: FolderUpdateModel? = null
}
