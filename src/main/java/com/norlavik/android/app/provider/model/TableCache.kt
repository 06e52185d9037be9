package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.EntityRole

/**
 * Plain mutable holder for per-table state. Getters return the stored objects themselves, so
 * changes made through them show up here.
 */
class TableCache: ITableCache {
    private var curTableColumnArray: List<TableColumn>? = null
    private var curTableColumnsJson: List<Map<String, Any?>>? = null
    private var curTableRowCellsJson: MutableList<MutableMap<String, Any?>>? = null
    private var curTableRowsArray: List<TableRow>? = null
    private var curTableViewJson: Map<String, Any?>? = null
    private var curTableViews: Any? = null
    private var operateRowIndex: Int? = null
    private var taskFlowConfig: TaskflowFragment? = null
    private var taskPreviewData: Map<String, TaskflowPreviewInstance>? = null
    private var role: EntityRole = EntityRole.UNKNOWN__
    private var viewId: String = ""
    /**
     * Starts as an empty string, but clearOperateRow sets it to null, so callers should check for
     * both.
     */
    private var operateRowId: String? = ""
    /**
     * A val exposed by getViewMap, so views are added and removed on this same map.
     */
    private val viewMap: HashMap<String, TableViewItem> = HashMap()
    private var tableColumnInfo: HashMap<String, List<FileColumnData>> = HashMap()
    private var operateRowPass = true
    private var nodePermission: NodeAllPermissionInfo = NodeAllPermissionInfo()

    override fun changeView(viewId: String, tvi: TableViewItem?) {
        // Only delegates to the ITableCache default implementation.
        super.changeView(viewId, tvi)
    }

    override fun clearOperateRow() {
        // Leaves operateRowPass unchanged.
        operateRowIndex = null
        operateRowId = null
    }

    override fun getCurTableColumnArray(): List<TableColumn>? {
        return curTableColumnArray
    }

    override fun getCurTableColumnsJson(): List<Map<String, Any?>>? {
        return curTableColumnsJson
    }

    /**
     * The returned list and maps are the cached ones, so editing a row's cells changes the cache
     * directly.
     */
    override fun getCurTableRowCellsJson(): MutableList<MutableMap<String, Any?>>? {
        return curTableRowCellsJson
    }

    override fun getCurTableRowsArray(): List<TableRow>? {
        return curTableRowsArray
    }

    override fun getCurTableViewJson(): Map<String, Any?>? {
        return curTableViewJson
    }

    override fun getCurTableViews(): Any? {
        return curTableViews
    }

    override fun getNodePermission(): NodeAllPermissionInfo {
        return nodePermission
    }

    override fun getOperateRowId(): String? {
        return operateRowId
    }

    override fun getOperateRowIndex(): Int? {
        return operateRowIndex
    }

    override fun getOperateRowPass(): Boolean {
        return operateRowPass
    }

    override fun getRole(): EntityRole {
        return role
    }

    override fun getTableColumnInfo(): HashMap<String, List<FileColumnData>> {
        return tableColumnInfo
    }

    override fun getTaskFlowConfig(): TaskflowFragment? {
        return taskFlowConfig
    }

    override fun getTaskPreviewData(): Map<String, TaskflowPreviewInstance>? {
        return taskPreviewData
    }

    override fun getViewId(): String {
        return viewId
    }

    override fun getViewMap(): HashMap<String, TableViewItem> {
        return viewMap
    }

    override fun setCurTableColumnArray(tableColumns: List<TableColumn>?) {
        this.curTableColumnArray = tableColumns
    }

    override fun setCurTableColumnsJson(tableColumns: List<Map<String, Any?>>?) {
        this.curTableColumnsJson = tableColumns
    }

    override fun setCurTableRowCellsJson(tableRowCells: MutableList<MutableMap<String, Any?>>?) {
        this.curTableRowCellsJson = tableRowCells
    }

    override fun setCurTableRowsArray(tableRows: List<TableRow>?) {
        this.curTableRowsArray = tableRows
    }

    override fun setCurTableViewJson(tableView: Map<String, Any?>?) {
        this.curTableViewJson = tableView
    }

    override fun setCurTableViews(tableView: Any?) {
        this.curTableViews = tableView
    }

    override fun setNodePermission(nodePermission: NodeAllPermissionInfo) {
        this.nodePermission = nodePermission
    }

    override fun setOperateRowId(id: String?) {
        this.operateRowId = id
    }

    override fun setOperateRowIndex(index: Int?) {
        this.operateRowIndex = index
    }

    override fun setOperateRowPass(pass: Boolean) {
        this.operateRowPass = pass
    }

    override fun setRole(role: EntityRole) {
        this.role = role
    }

    /**
     * Replaces the whole map. Anyone holding the previous one from getTableColumnInfo keeps the
     * stale copy.
     */
    override fun setTableColumnInfo(tableColumnInfo: HashMap<String, List<FileColumnData>>) {
        this.tableColumnInfo = tableColumnInfo
    }

    override fun setTaskFlowConfig(taskFlowConfig: TaskflowFragment?) {
        this.taskFlowConfig = taskFlowConfig
    }

    override fun setTaskPreviewData(taskPreviewData: Map<String, TaskflowPreviewInstance>?) {
       this.taskPreviewData = taskPreviewData
    }

    override fun setViewId(viewId: String) {
        this.viewId = viewId
    }
}
