/*
 * Bundles a filter's created fields, old/new update pair and deleted flag, all nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewFilterModel(
    var created: TableViewFilterCreatedModel?,
    var updated: TableViewFilterUpdatedModel?,
    var deleted: Boolean?
)
