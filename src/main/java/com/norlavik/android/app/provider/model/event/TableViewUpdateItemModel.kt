/*
 * Immutable name and order for one side of a view update; order defaults to 0.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewUpdateItemModel(
    val name: String?,
    val order: Int = 0
)
