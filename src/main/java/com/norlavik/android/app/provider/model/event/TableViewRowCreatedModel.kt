/*
 * Holds a row's creation order as a nullable string rather than a number.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewRowCreatedModel(
    var order: String?
)
