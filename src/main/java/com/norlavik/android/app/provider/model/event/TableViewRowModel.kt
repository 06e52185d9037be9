/*
 * Wraps a table-view row's creation data; the created part may be null.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewRowModel(
    var created: TableViewRowCreatedModel?
)
