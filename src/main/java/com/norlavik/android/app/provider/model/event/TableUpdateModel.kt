/*
 * Holds a table's old and new snapshots, both nullable and mutable.
 */
package com.norlavik.android.app.provider.model.event

data class TableUpdateModel(
    var old: TableCreatedModel?,

    var new: TableCreatedModel?
)
