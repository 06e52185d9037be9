/*
 * Describes a table view aggregate: function, column id, id and global flag, all nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewAggregateCreatedModel(

    var aggregateFunction: AggregateFunction?,

    var columnId: String?,

    var id: String?,

    var isGlobal: Boolean?
)
