/*
 * Holds one table view's state: aggregates, columns, rows and filters are string-keyed maps,
 * alongside table id, created, updated and deleted markers, all nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewModel(
    var aggregates: Map<String, TableViewAggregateModel>?,
    var columns: Map<String, TableViewColumnModel>?,
    var created: TableViewCreatedModel?,
    var rows: Map<String, TableViewRowModel>?,
    var tableId: String?,
    var filters: Map<String, TableViewFilterModel>?,
    var deleted: Boolean?,
    var updated: TableViewUpdateModel?
)
