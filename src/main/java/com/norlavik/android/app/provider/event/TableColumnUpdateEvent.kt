/*
 * Data class carrying a list of TableColumnUpdatedModel for one table in one workspace, so several
 * columns fit in one instance.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableColumnUpdatedModel

data class TableColumnUpdateEvent(
    val workspaceId: String,
    val tableId: String,
    val models: List<TableColumnUpdatedModel>
)
