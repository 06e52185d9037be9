/*
 * Groups a column's created state, old and new update pair, deleted flag and table id.
 */
package com.norlavik.android.app.provider.model.event

data class TableColumnModel(
    var created: TableColumnCreatedModel?,
    var updated: TableColumnUpdatedModel?,
    var tableId: String?,
    var deleted: Boolean?
)
