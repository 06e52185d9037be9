/*
 * Carries one table-view filter's fields; every property is mutable and nullable, so any may be
 * absent.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewFilterCreatedModel(
    var columnId: String?,
    var filterCondition: String?,
    var filterString: String?,
    var filterType: String?,
    var id: String?,
    var isGlobal: Boolean?,
    var isModified: Boolean?,
    var operatorType: String?
)
