/*
 * Pairs old and new filter field sets, both typed as the created-filter model.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewFilterUpdatedModel(
    var new: TableViewFilterCreatedModel?,
    var old: TableViewFilterCreatedModel?
)
