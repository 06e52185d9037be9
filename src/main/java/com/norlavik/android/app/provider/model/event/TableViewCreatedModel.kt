/*
 * Describes a created table view: id, name, view type, default column id, and column and row
 * orderings as string lists, all nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewCreatedModel(
    var columnsOrder: List<String>?,

    var defaultColumnId: String?,

    var id: String?,

    var name: String?,

    var rowsOrder: List<String>?,

    var viewType: CustomViewType?,
)
