/*
 * Carries a row's creation time, id and visible name, each nullable.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowCreatedModel(
    var createdAt: String?,
    var id: String?,
    var visibleName: String?,
)
