/*
 * Gathers a table's columns, rows, views and members, each keyed by a string, alongside its
 * created and updated parts.
 */
package com.norlavik.android.app.provider.model.event

import com.norlavik.android.app.provider.model.notification.NodeType

class TableModel {
    var columns: Map<String, TableColumnModel>? = null
    var created: TableCreatedModel? = null
    var members: Map<String, MemberModel>? = null
    var nodeType: NodeType? = null
    var rows: Map<String, TableRowModel>? = null
    var updated: TableUpdateModel? = null
    var views: Map<String, TableViewModel>? = null
    /**
     * id and version start empty and deleted starts false, while the rest start null.
     */
    var id: String? = ""
    var deleted: Boolean? = false
    var version: String? = ""
}
