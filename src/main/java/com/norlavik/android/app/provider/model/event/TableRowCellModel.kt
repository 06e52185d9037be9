/*
 * Holds a cell's new and old data plus its table id, all nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowCellModel(
    var new: TableRowCellDataModel?,
    var old: TableRowCellDataModel?,
    var tableId: String?,
)
