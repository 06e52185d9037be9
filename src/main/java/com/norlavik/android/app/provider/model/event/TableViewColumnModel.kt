package com.norlavik.android.app.provider.model.event

/**
 * Carries a created payload typed as the aggregate model, which may be null.
 */
data class TableViewColumnModel(
    var created: TableViewAggregateCreatedModel?,
)
