/*
 * Data class tying one TableColumnCreatedModel to the workspace id and table id it belongs to.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableColumnCreatedModel

data class TableColumnCreateEvent(
    val workspaceId: String,
    val tableId: String,
    val model: TableColumnCreatedModel
)
