/*
 * Data class listing column ids for one table in one workspace; the list may be empty.
 */
package com.norlavik.android.app.provider.event

data class TableColumnDeleteEvent(
    val workspaceId: String,
    val tableId: String,
    val columnIds: List<String>
)
