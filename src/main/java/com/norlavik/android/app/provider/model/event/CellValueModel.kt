/*
 * A mutable data class grouping a column status id, a value and a list of user ids, each nullable.
 */
package com.norlavik.android.app.provider.model.event

data class CellValueModel (
    var columnStatusId : String? ,
    var value : String? ,
    var userIds : List<String>? ,
)
