/*
 * Groups a column name, nested content and a ColumnType from the graphql type package; every field
 * is nullable.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.graphql.type.ColumnType

data class TableRowRevisionsCreatedValueModel(
    var columnName: String?,
    var content: TableRowRevisionsCreateValueContentModel?,
    var type: ColumnType?,
)
