/*
 * One cell to create: its ColumnType, value, dependent ids and formatted text, all mutable and
 * nullable.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.graphql.type.ColumnType

data class TaskEventCreateCellModel(
	var cellType: ColumnType?,
	var cellValue: CellValueModel?,
	var dependentIds: List<String>?,
	var formattedValue: String?,
)
