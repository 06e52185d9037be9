/*
 * Holds the per-table state a screen shares: the current view, columns, rows and their raw JSON,
 * the row being operated on, taskflow config and the caller's permission and role. changeView is
 * the one method with a body here; it stores a view in viewMap and copies that view's data into
 * the current-view fields, so those fields follow viewId.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.EntityRole

interface ITableCache {
    var curTableViews: Any?
    var curTableColumnArray: List<TableColumn>?
    var curTableRowsArray: List<TableRow>?
    var curTableViewJson: Map<String, Any?>?
    var curTableColumnsJson: List<Map<String, Any?>>?
    var curTableRowCellsJson: MutableList<MutableMap<String, Any?>>?
    var operateRowIndex: Int?
    var operateRowId: String?
    var operateRowPass: Boolean
    var taskFlowConfig: TaskflowFragment?
    var taskPreviewData: MutableMap<String, TaskflowPreviewInstance>?
    var tableColumnInfo: HashMap<String, List<FileColumnData>>

    //view
    val viewMap: HashMap<String, TableViewItem>
    var viewId: String

    var nodePermission: NodeAllPermissionInfo?

    var role: EntityRole


    /**
     * A repeated viewId replaces its earlier viewMap entry; column and row fields are left
     * untouched by a view change.
     */
    fun changeView(viewId: String, tableViewItem: TableViewItem) {
        viewMap[viewId] = tableViewItem
        this.viewId = viewId
        curTableViews = tableViewItem.curTableViews
        curTableViewJson = tableViewItem.curTableViewJson

    }

    fun clearOperateRow()
}
