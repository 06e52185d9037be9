/*
 * Pairs a column's new and old states, each as a TableColumnCreatedModel.
 */
package com.norlavik.android.app.provider.model.event

data class TableColumnUpdatedModel(
    var new: TableColumnCreatedModel?,
    var old: TableColumnCreatedModel?
)
