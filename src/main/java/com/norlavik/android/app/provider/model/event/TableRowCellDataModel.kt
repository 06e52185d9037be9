/*
 * Holds one row cell's type, raw value, formatted text and dependent ids.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.graphql.type.ColumnType

data class TableRowCellDataModel(
    var cellType: ColumnType?,
    var cellValue: Any?,
    var dependentIds: List<String>?,
    var formattedValue: String?,
    var lookupCellType: ColumnType?
)
