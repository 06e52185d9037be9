/*
 * Pairs table and view ids with a TableViewCreatedModel; equality compares all three fields.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TableViewCreatedModel

data class TableViewCreateEvent(
    val tableId: String,
    val viewId: String,
    val model: TableViewCreatedModel
)
