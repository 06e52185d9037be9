/*
 * Pairs table and view ids with a TableViewUpdateModel, compared by value.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableViewUpdateModel

data class TableViewUpdateEvent(
    val tableId: String,
    val viewId: String,
    val model: TableViewUpdateModel
)
