package com.norlavik.android.app.provider.model.event

/**
 * Carries a created payload with the column's display settings, which may be null.
 */
data class TableViewColumnModel(
    var created: TableViewColumnCreatedModel?,
)
