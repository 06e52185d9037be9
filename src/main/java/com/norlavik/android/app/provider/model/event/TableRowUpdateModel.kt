/*
 * Holds a table row's old and new snapshots; either may be null.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowUpdateModel(
    var old: TableRowCreatedModel?,
    var new: TableRowCreatedModel?
)
