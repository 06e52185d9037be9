/*
 * Wraps a created aggregate payload, which may itself be null.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewAggregateModel(
    var created: TableViewAggregateCreatedModel?,
)
