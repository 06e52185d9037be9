/*
 * Mutable record of one file to upload and the workspace, table, column and row it targets, with
 * every field defaulting to zero, empty or false.
 */
package com.norlavik.android.app.provider.model

class UploadItem(
    var fileSize: Long = 0L,
    var fileName: String = "",
    var fileKey: String = "",
    var srcPath: String = "",
    var workspaceId: String = "",
    var tableId: String = "",
    var columnId: String = "",
    var rowId: String = "",
    var fileExt: String = "",
    var mineType: String = "",
    var task: Boolean = false,

    var taskId: String = ""
)
