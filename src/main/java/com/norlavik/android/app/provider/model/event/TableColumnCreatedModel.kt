/*
 * Holds one column's settings map, id, name and the ids it depends on.
 */
package com.norlavik.android.app.provider.model.event

data class TableColumnCreatedModel(
    var columnConfig: Map<String, String>?,
    var dependentIds: List<String>?,
    var id: String?,
    var name: String?
)
