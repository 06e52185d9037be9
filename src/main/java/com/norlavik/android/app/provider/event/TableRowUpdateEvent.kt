/*
 * Bundles ids, string-keyed update models, nested cell maps and a self flag; not a data class, so
 * equality is by identity.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableRowCellModel
import com.norlavik.android.app.provider.model.event.TableRowUpdateModel

class TableRowUpdateEvent(
    val workspaceId: String,
    val tableId: String,
    val rowIds: List<String>,
    val model: Map<String, TableRowUpdateModel>,
    val cells: Map<String, Map<String, TableRowCellModel>>,
    val self: Boolean
)
