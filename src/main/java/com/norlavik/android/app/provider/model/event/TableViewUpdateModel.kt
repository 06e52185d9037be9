/*
 * Pairs new and old view name/order items; either side may be null.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewUpdateModel(
    var new: TableViewUpdateItemModel?,
    var old: TableViewUpdateItemModel?
)
