/*
 * Holds a table's fields as nullable properties with no defaults, so every caller must pass each
 * value to the constructor, even when null.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.provider.model.notification.NodeType

data class TableCreatedModel(
    var color: String?,
    var defaultColumnId: String?,
    var description: String?,
    var icon: String?,
    var id: String?,
    var name: String?,
    var nodeType: NodeType?,
    var order: Int?,
    var parentId: String?,
    var sourceTableId: String?,
    var viewsOrder: List<String>?
)
