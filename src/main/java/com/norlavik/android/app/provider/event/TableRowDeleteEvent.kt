/*
 * Immutable value holding workspace, table and row id list; compared by value.
 */
package com.norlavik.android.app.provider.event

data class TableRowDeleteEvent(
    val workspaceId: String,
    val tableId: String,
    val rowIds: List<String>
)
