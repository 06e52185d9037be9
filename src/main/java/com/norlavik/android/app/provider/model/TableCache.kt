package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.EntityRole

/**
 * Plain mutable holder for per-table state. Properties hold the stored objects themselves, so
 * changes made through them show up here.
 */
class TableCache: ITableCache {
    override var curTableColumnArray: List<TableColumn>? = null
    override var curTableColumnsJson: List<Map<String, Any?>>? = null
    /**
     * The returned list and maps are the cached ones, so editing a row's cells changes the cache
     * directly.
     */
    override var curTableRowCellsJson: MutableList<MutableMap<String, Any?>>? = null
    override var curTableRowsArray: List<TableRow>? = null
    override var curTableViewJson: Map<String, Any?>? = null
    override var curTableViews: Any? = null
    override var operateRowIndex: Int? = null
    override var taskFlowConfig: TaskflowFragment? = null
    override var taskPreviewData: MutableMap<String, TaskflowPreviewInstance>? = null
    override var role: EntityRole = EntityRole.UNKNOWN__
    override var viewId: String = ""
    /**
     * Starts as an empty string, but clearOperateRow sets it to null, so callers should check for
     * both.
     */
    override var operateRowId: String? = ""
    /**
     * A val exposed as viewMap, so views are added and removed on this same map.
     */
    override val viewMap: HashMap<String, TableViewItem> = HashMap()
    /**
     * Setting it replaces the whole map. Anyone holding the previous one read from tableColumnInfo
     * keeps the stale copy.
     */
    override var tableColumnInfo: HashMap<String, List<FileColumnData>> = HashMap()
    override var operateRowPass: Boolean = true
    override var nodePermission: NodeAllPermissionInfo? = NodeAllPermissionInfo()

    override fun changeView(viewId: String, tvi: TableViewItem) {
        // Only delegates to the ITableCache default implementation.
        super.changeView(viewId, tvi)
    }

    override fun clearOperateRow() {
        // Leaves operateRowPass unchanged.
        operateRowIndex = null
        operateRowId = null
    }
}
