/*
 * A mutable data class of folder fields, including parentId and order; every field is nullable
 * with no default.
 */
package com.norlavik.android.app.provider.model.event

data class FolderCreatedModel(
    var color: String?,
    var cover: String?,
    var description: String?,
    var icon: String?,
    var id: String?,
    var name: String?,
    var order: Int?,
    var parentId: String?
)
