/*
 * Data class grouping row ids for one table and workspace, plus a Boolean self flag.
 */
package com.norlavik.android.app.provider.event

data class TableRowCreateEvent(
    val workspaceId: String,
    val tableId: String,
    val rowIds: List<String>,
    val self: Boolean
)
