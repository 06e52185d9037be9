/*
 * Records a created revision; previousValue is a plain String, while value is a structured
 * CellValueModel.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowRevisionsCreatedModel(
    var columnId: String?,
    var id: String?,
    var originTableId: String?,
    var previousValue: String?,
    var timestamp: String?,
    var userId: String?,
    var value: CellValueModel?,
)
