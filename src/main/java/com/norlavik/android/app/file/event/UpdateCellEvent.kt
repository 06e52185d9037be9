/*
 * Addresses one cell by four ids, plus optional data that is null by default.
 */
package com.norlavik.android.app.file.event

data class UpdateCellEvent(
        val workspaceId: String,
        val tableId: String,
        val rowId: String,
        val cellId: String,
        val data: Any? = null
)
