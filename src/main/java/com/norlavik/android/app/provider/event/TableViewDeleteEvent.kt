/*
 * Names a table view by its two ids plus a delete flag.
 */
package com.norlavik.android.app.provider.event

data class TableViewDeleteEvent(
    val tableId: String,
    val viewId: String,
    val delete: Boolean
)
