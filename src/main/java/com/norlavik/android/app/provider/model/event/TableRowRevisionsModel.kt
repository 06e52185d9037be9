/*
 * Wraps a single nullable created revision and is the value type of TableRowModel's revisions map.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowRevisionsModel(
    var created: TableRowRevisionsCreatedModel?,
)
