/*
 * Holds a created workspace's id, name and two image strings, each nullable.
 */
package com.norlavik.android.app.provider.model.event

data class WorkspaceCreatedModel(
    var id: String?,
    var image: String?,
    var name: String?,
    var smallImage: String?
)
