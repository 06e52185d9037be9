/*
 * Describes one table row with creation and update records, a deleted flag, and string-keyed cell
 * and revision maps.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowModel(
    var id: String?,
    var created: TableRowCreatedModel?,
    var updated: TableRowUpdateModel?,
    var deleted: Boolean?,
    var tableId: String?,
    var cells: Map<String, TableRowCellModel>?,
    var revisions: Map<String, TableRowRevisionsModel>?,
)
