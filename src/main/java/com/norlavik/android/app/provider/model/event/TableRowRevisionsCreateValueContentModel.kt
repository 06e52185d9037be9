/*
 * Holds nullable color, name, statusId and type strings for a revision value's content.
 */
package com.norlavik.android.app.provider.model.event

data class TableRowRevisionsCreateValueContentModel(
    var color: String?,
    var name: String?,
    var statusId: String?,
    var type: String?,
)
