/*
 * Loads a table's data, per-view configuration and column metadata through Apollo GraphQL queries,
 * and turns the responses into the app's table models and the shared TableCache. loadTableDetail
 * picks the path: if the cache already holds columns, loadViewDetail rebuilds rows from the cache,
 * fetching only the view configuration when the view is new. Otherwise fetchTableDetail runs
 * queryTableFlow, combines it with the node permission flow, and filters rows by data access. The
 * TableCache passed in is shared mutable state: role, nodePermission, curTableViews,
 * curTableColumnArray, tableColumnInfo and operateRowPass are all written here. addRow and
 * querySubTableColumns are standalone calls that do not touch the cache.
 */
package app.api

import android.text.TextUtils
import account.UserCenter
import app.navigation.Resource
import app.node.serialization.GsonHelper
import app.util.CollectionUtils
import app.util.Logger
import com.apollographql.apollo.api.Input.Companion.absent
import com.apollographql.apollo.api.Input.Companion.fromNullable
import com.apollographql.apollo.coroutines.await
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.graphql.file.GetTableConfigQuery
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.file.AddRowMutation
import com.norlavik.android.app.graphql.type.AddRowInput
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.FiltersInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.PaginationQueryParams
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.ITableCache
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableRow
import com.norlavik.android.app.provider.model.TableViewItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import table.ApolloClientHolder
import table.GraphqlErrorMapper
import table.TableDataHelper

internal object TableApi {
    /**
     * Queries the configuration of one view and wraps it in a new TableCache. Success needs both a
     * non-null getTableData and non-null views. Data present with no errors but no getTableData
     * maps to the permission-denied message. GraphQL errors go through GraphqlErrorMapper, and
     * anything else becomes an unknown error. Thrown exceptions are logged and returned as
     * Resource.error, so this never throws to the caller.
     */
    private suspend fun loadTableConfig(
        nodeId: String,
        tableId: String,
        viewId: String
    ): Resource<TableCache> {
        return try {
            val input = GetTableDataInput(nodeId, tableId)
            // Pagination is limited to the single requested view id, so the response carries at
            // most that view's configuration.
            val paginationParams = PaginationQueryParams(
                fromNullable(mutableListOf(viewId)),
                fromNullable(1.0)
            )
            val query = GetTableConfigQuery(
                input,
                fromNullable(paginationParams),
                true,
                true
            )
            val response = ApolloClientHolder.instance.query(query).await()
            val data = response.data
            val errors = response.errors
            val getTableData = data?.getTableData
            if (getTableData != null) {
                val dataMap = getTableData.toTableConfigMap()
                val tableCache = buildTableCache(viewId, dataMap, getTableData)
                if (tableCache != null) {
                    return Resource.success(tableCache)
                }
            }
            // Reached when getTableData is null or when buildTableCache returned null. Only the
            // first case with an error-free response counts as a permission denial. A getTableData
            // without views falls through to the error mapping or unknownError.
            if (data != null && errors.isNullOrEmpty() && data.getTableData == null) {
                return Resource.errorCode(R.string.tuple_permission_deny)
            }
            errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.unknownError()
        } catch (e: Exception) {
            Logger.error("TableApi", e)
            Resource.error(e)
        }
    }

    /**
     * Uses the cache-only path only when curTableColumnArray is already set and withLocalCache is
     * false. It then emits exactly one result. For example, on a first load the column array is
     * still null, so the network path runs with no filters.
     */
    suspend fun loadTableDetail(
        nodeId: String, tableId: String, viewId: String, withLocalCache: Boolean,
        forceLoad: Boolean, cache: TableCache
    ): Flow<Resource<TableDetailData>> {
        return if (cache.curTableColumnArray != null
            && !withLocalCache
        ) {
            flow {
                emit(loadViewDetail(nodeId, tableId, viewId, forceLoad, cache))
            }
        } else {
            fetchTableDetail(nodeId, tableId, viewId, forceLoad, cache, null)
        }
    }

    /**
     * Switches the cache to viewId and returns its rows filtered by the cached permission. A known
     * view in cache.viewMap needs no network call. An unknown view first fetches its
     * configuration, builds a TableViewItem from it, and registers it through changeView. On a
     * failed config load, only the result code is passed on.
     */
    private suspend fun loadViewDetail(
        nodeId: String, tableId: String,
        viewId: String, forceReload: Boolean, cache: TableCache
    ): Resource<TableDetailData> {
        val finCache = cache.viewMap[viewId]
        // 如果列表中已经有此视图的动态配置信息，直接使用
        if (finCache != null) {
            // changeView must run before buildRowList, because the row list is built from the
            // cache for the view it is now on.
            cache.changeView(viewId, finCache)
            val rowData = filterRowsByAccess(
                TableDataHelper.buildRowList(forceReload, nodeId, cache, viewId),
                cache.nodePermission ?: NodeAllPermissionInfo(), cache.curTableColumnArray
            )
            val resData = TableDetailData()
            resData.viewId = viewId
            resData.data.addAll(rowData)
            resData.role = cache.role
            resData.tableCache = cache
            // Cleared only after the rows are built, so buildRowList still sees the cache's
            // operate-row state for this load.
            cache.clearOperateRow()
            return Resource.success(resData)
        }

        val tableCacheResult = loadTableConfig(nodeId, tableId, viewId)
        val tableCache = tableCacheResult.data
        if (tableCacheResult.isSuccess && tableCache != null) {
            val tableViewItem = TableViewItem()
            tableViewItem.viewId = tableCache.viewId
            tableViewItem.curTableViews = tableCache.curTableViews
            tableViewItem.curTableViewJson = tableCache.curTableViewJson
            // The view item copies viewId, views and view JSON from the temporary cache returned
            // by loadTableConfig into the long-lived cache the caller owns.
            cache.changeView(viewId, tableViewItem)
            val rowData = filterRowsByAccess(
                TableDataHelper.buildRowList(forceReload, nodeId, cache, tableCache.viewId),
                cache.nodePermission ?: NodeAllPermissionInfo(), cache.curTableColumnArray
            )
            val resData = TableDetailData()
            resData.viewId = viewId
            resData.data.addAll(rowData)
            resData.role = cache.role
            resData.tableCache = cache
            cache.clearOperateRow()
            return Resource.success(resData)
        }
        // Also reached when the config call reports success but carries no data.
        return Resource.errorCode(tableCacheResult.code)
    }

    /**
     * combine emits only once both flows have produced a value, and then again whenever either one
     * emits, using the latest value of each. A table error passes through unchanged, and a
     * permission error is reduced to its code. Any other non-success pair, such as one side not
     * yet finished, yields unknownError instead of waiting.
     */
    private suspend fun fetchTableDetail(
        nodeId: String,
        tableId: String,
        viewId: String,
        forceLoad: Boolean,
        cache: TableCache,
        filters: FiltersInput?
    ): Flow<Resource<TableDetailData>> {
        return queryTableFlow(nodeId, tableId, viewId, forceLoad, cache, filters)
            .combine(
                PermissionApi.observePermissionInfo(nodeId, tableId)
            ) { tableResult, permissionResult ->
                if (tableResult.isSuccess && permissionResult.isSuccess) {
                    val resData = tableResult.data
                    val permission = permissionResult.data
                    if (null != resData && permission != null) {
                        // Permission and role are written into the shared cache here. This lets
                        // later cache-only loads in loadViewDetail filter rows the same way.
                        resData.tableCache.nodePermission = permission
                        resData.tableCache.role = resData.role
                        val filteredData = filterRowsByAccess(
                            ArrayList(resData.data),
                            permission, resData.tableCache.curTableColumnArray
                        )
                        resData.data.clear()
                        resData.data.addAll(filteredData)
                        Resource.success(resData)
                    } else {
                        Resource.unknownError()
                    }
                } else if (tableResult.isError) {
                    tableResult
                } else if (permissionResult.isError) {
                    Resource.errorCode(permissionResult.code)
                } else {
                    Resource.unknownError()
                }
            }
    }

    /**
     * Builds the data query for one view, adding filters to the input only when given. The
     * returned flow is cold: the request runs each time it is collected and emits exactly one
     * Resource. A response handled the same way as loadTableConfig becomes a TableDetailData
     * through buildTableDetailData. There, hasReadCache is always the opposite of forceLoad.
     */
    suspend fun queryTableFlow(
        nodeId: String,
        tableId: String,
        viewId: String,
        forceLoad: Boolean,
        cache: TableCache,
        filters: FiltersInput?
    ): Flow<Resource<TableDetailData>> {
        val viewIds = mutableListOf(viewId)
        val input = if (null == filters) {
            GetTableDataInput(nodeId, tableId)
        } else {
            GetTableDataInput(
                nodeId,
                tableId,
                absent(),
                absent(),
                fromNullable(filters),
                absent()
            )
        }

        val paginationParams = PaginationQueryParams(
            fromNullable(viewIds),
            fromNullable(1.0)
        )
        val query = GetTableDataQuery(
            input,
            fromNullable(paginationParams),
            true,
            true,
            absent(),
            true,
            true
        )
        return flow {
            try {
                val response = ApolloClientHolder.instance.query(query).await()
                val data = response.data
                val errors = response.errors
                val getTableData = data?.getTableData
                if (getTableData != null) {
                    val dataMap = getTableData.toTableDataMap()
                    val tableDetailData = getTableData.buildTableDetailData(
                        nodeId, tableId, viewId, forceLoad, !forceLoad, dataMap, cache
                    )
                    emit(Resource.success(tableDetailData))
                } else {
                    if (data != null && errors.isNullOrEmpty()) {
                        emit(Resource.errorCode(R.string.tuple_permission_deny))
                    } else {
                        emit(errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.unknownError())
                    }
                }
            } catch (e: Exception) {
                Logger.error("TableApi", e)
                emit(Resource.error(e))
            }
        }
    }

    /**
     * Converts the generated response into a generic map by serializing it to JSON with Gson and
     * parsing it back. Columns are then replaced by their flattened tableColumnField maps, so each
     * entry holds the column fields directly instead of the fragments wrapper. When views exist,
     * views becomes a one-item list holding the first view's map, with its columns likewise
     * flattened.
     */
    private fun GetTableDataQuery.GetTableData.toTableDataMap(): MutableMap<String, Any?> {
        val json = GsonHelper.instance.toJson(this)
        val dataMap: MutableMap<String, Any?> =
            GsonHelper.instance.gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

        val tableColumns = this.columns
        if (tableColumns != null) {
            val columns = tableColumns.mapNotNull { it?.fragments?.tableColumnField }.map {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
            }
            dataMap["columns"] = columns
        }
        val views = (dataMap["views"] as? List<Map<String, Any?>>) ?: mutableListOf()
        val curTableViews = ArrayList<Map<String, Any?>>()
        val graphViews = this.views
        if (!graphViews.isNullOrEmpty()) {
            val graphView = graphViews[0]!!
            // If the serialized first view is not a mutable map, an empty map is used, so the
            // result then carries only the flattened columns.
            var tableViewItem = views[0] as? MutableMap<String, Any?> ?: HashMap()
            val viewColumns = graphView.columns.mapNotNull {
                it?.fragments?.viewColumnField
            }.map {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
            }
            tableViewItem["columns"] = viewColumns
            curTableViews.add(tableViewItem)
            // Only the first view survives in the returned map, and any further views in the
            // response are dropped.
            dataMap["views"] = curTableViews
        }
        return dataMap
    }

    /**
     * Performs the same first-view flattening as toTableDataMap for the config query. Table-level
     * columns are left as Gson produced them.
     */
    fun GetTableConfigQuery.GetTableData.toTableConfigMap(): MutableMap<String, Any?> {
        val json = GsonHelper.instance.toJson(this)
        val dataMap: MutableMap<String, Any?> =
            GsonHelper.instance.gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

        val views = (dataMap["views"] as? List<Map<String, Any?>>) ?: mutableListOf()
        val curTableViews = ArrayList<Map<String, Any?>>()
        val graphViews = this.views
        if (!graphViews.isNullOrEmpty()) {
            val graphView = graphViews[0]!!
            var tableViewItem = views[0] as? MutableMap<String, Any?> ?: HashMap()
            val viewColumns = graphView.columns.mapNotNull {
                it?.fragments?.viewColumnField
            }.map {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
            }
            tableViewItem["columns"] = viewColumns
            curTableViews.add(tableViewItem)
            dataMap["views"] = curTableViews
        }
        return dataMap
    }

    /**
     * Resets operateRowPass and derives the visible columns and row order from the first view. The
     * role defaults to VIEWER when tableInfo has none. The visible columns are stored under
     * tableId in tableColumnInfo. Rows are copied into TableRow objects, with an empty list when
     * the response has none, and handed with the column data to TableDataHelper.buildTableDetail.
     */
    private fun GetTableDataQuery.GetTableData.buildTableDetailData(
        nodeId: String,
        tableId: String,
        viewId: String,
        forceReload: Boolean,
        hasReadCache: Boolean,
        dataDic: MutableMap<String, Any?>,
        cache: TableCache
    ): TableDetailData {
        // 是否执行过操作行
        cache.operateRowPass = false
        // Must run first, because buildColumnData fills curTableViews and curTableColumnArray on
        // the same cache that buildTableDetail then receives.
        val columnInfo = buildColumnData(cache)
        cache.role = this.tableInfo?.role ?: EntityRole.VIEWER
        cache.tableColumnInfo[tableId] = columnInfo.first
        val rows = this.rows?.map {
            val row = TableRow()
            row.__typename = it.__typename
            row.cells = it.cells
            row.id = it.id
            row.createdBy = it.createdBy
            row
        } ?: ArrayList<TableRow>()
        return TableDataHelper.buildTableDetail(
            nodeId, viewId, ArrayList(rows),
            forceReload, hasReadCache, dataDic, cache, columnInfo.first, columnInfo.second
        )
    }

    /**
     * Returns empty results when there are no views or no columns. curTableViews is still set when
     * columns are missing, but curTableColumnArray is then left untouched. Null column entries
     * become TableColumn objects with empty id, empty name and UNKNOWN__ type and access. The
     * completed list is stored in the cache before mapViewColumns pairs it with the first view.
     */
    fun GetTableDataQuery.GetTableData.buildColumnData(dataCache: ITableCache): Pair<MutableList<FileColumnData>, MutableMap<String, Double>>  {
        var columnArr = mutableListOf<FileColumnData>()
        var rowOrderDic = mutableMapOf<String, Double>()
        val views = this.views
        if (views.isNullOrEmpty()) {
            return (columnArr to rowOrderDic)
        }
        dataCache.curTableViews = views
        val columns = this.columns
        if (columns.isNullOrEmpty()) {
            return (columnArr to rowOrderDic)
        }
        val columnFetchList = columns.mapTo(ArrayList()) {
            val field = it?.fragments?.tableColumnField
            val fetch = TableColumn()
            fetch.id = field?.id ?: ""
            fetch.access = field?.access?.name ?: ColumnAccessPermission.UNKNOWN__.name
            fetch.__typename = field?.__typename ?: ""
            fetch.typeOptions = field?.typeOptions ?: ""
            fetch.type = field?.type ?: ColumnType.UNKNOWN__
            fetch.name = field?.name ?: ""
            fetch.sourceTableId = field?.sourceTableId ?: ""
            fetch
        }
        dataCache.curTableColumnArray = columnFetchList
        return mapViewColumns(views, columnFetchList)
    }

    /**
     * Uses only the first view. View columns hidden for that view type are dropped: GRID checks
     * isHidden, KANBAN checks isHiddenInKanban and GALLERY checks isHiddenInGallery, and other
     * types keep all columns. Each remaining column is matched by id to a table column to pick up
     * type, name, access and options. Columns without a match are dropped. The output keeps the
     * view's column sequence, not sorted by order. Example: in GRID, [A hidden, B] with only B
     * among the table columns gives [B].
     */
    fun mapViewColumns(viewArr: List<GetTableDataQuery.View?>, columnArr: List<TableColumn?>):
            Pair<MutableList<FileColumnData>, MutableMap<String, Double>> {
        val columnDataArr = mutableListOf<FileColumnData>()
        var rowOrderDic = mutableMapOf<String, Double>()
        if (viewArr.isEmpty()) {
            return (columnDataArr to rowOrderDic)
        }
        val firstView = viewArr[0]!!
        val columnList = firstView.columns
        val rowList = firstView.rows
        val viewType = firstView.type
        if (columnList.isNotEmpty()) {
            for (column in columnList) {
                val columnData = FileColumnData()
                val viewcolumn = column?.fragments?.viewColumnField
                columnData.columnId = viewcolumn?.id ?: ""
                columnData.order = (viewcolumn?.order ?: 0.0)
                columnData.isHidden = (viewcolumn?.isHidden ?: false)
                columnData.isHiddenInKanBan = (viewcolumn?.isHiddenInKanban ?: false)
                columnData.isHiddenInGallery = (viewcolumn?.isHiddenInGallery ?: false)
                if ((viewType == ViewType.GRID
                            && columnData.isHidden)
                    || (viewType == ViewType.KANBAN
                            && columnData.isHiddenInKanBan)
                    || (viewType == ViewType.GALLERY
                            && columnData.isHiddenInGallery)
                ) {
                    continue
                }
                columnDataArr.add(columnData)
            }
        }
        if (rowList.isNotEmpty()) {
            for (row in rowList) {
                val rowId = row?.id ?: ""
                // Rows with a null id or order are stored under "" and 0.0, and a repeated id
                // keeps the last order seen.
                rowOrderDic[rowId] = row?.order ?: 0.0
            }
        }
        val orderedColumns = mutableListOf<FileColumnData>()
        for (columnModel in columnDataArr) {
            for (c in columnArr) {
                if (c != null && c.id == columnModel.columnId) {
                    columnModel.type = c.type
                    columnModel.name = c.name
                    columnModel.access = ColumnAccessPermission.safeValueOf(c.access)
                    columnModel.sourceTableId = c.sourceTableId
                    // Writes the view order back onto the table column object, which may be the
                    // same instance held in cache.curTableColumnArray.
                    c.order = columnModel.order
                    // typeOptions defaults to "" when the field is missing, and that string fails
                    // this cast, so fillColumnOptions then receives null options.
                    val options = c.typeOptions as? Map<String, Any?>
                    orderedColumns.add(
                        TableDataHelper.fillColumnOptions(columnModel, c.type, options)
                    )
                    break
                }
            }
        }
        return orderedColumns to rowOrderDic
    }

    /**
     * Does the same filtering, row-order map and id join as mapViewColumns, for the config query's
     * view type. One difference: the result of fillColumnOptions is asserted non-null here, so a
     * null result throws NullPointerException instead of being added.
     */
    fun mapConfigViewColumns(views: List<GetTableConfigQuery.View?>, columnInfoArr: List<TableColumn?>):
            Pair<MutableList<FileColumnData>, MutableMap<String, Double>> {
        val columnDataArr = mutableListOf<FileColumnData>()
        var rowOrderDic = mutableMapOf<String, Double>()
        if (views.isEmpty()) {
            return (columnDataArr to rowOrderDic)
        }
        val firstView = views[0]!!
        val columnList = firstView.columns
        val rowList = firstView.rows
        val viewType = firstView.type
        if (columnList.isNotEmpty()) {
            for (column in columnList) {
                val columnData = FileColumnData()
                val viewcolumn = column?.fragments?.viewColumnField
                columnData.columnId = viewcolumn?.id ?: ""
                columnData.order = (viewcolumn?.order ?: 0.0)
                columnData.isHidden = (viewcolumn?.isHidden ?: false)
                columnData.isHiddenInKanBan = (viewcolumn?.isHiddenInKanban ?: false)
                columnData.isHiddenInGallery = (viewcolumn?.isHiddenInGallery ?: false)
                if ((viewType == ViewType.GRID
                            && columnData.isHidden)
                    || (viewType == ViewType.KANBAN
                            && columnData.isHiddenInKanBan)
                    || (viewType == ViewType.GALLERY
                            && columnData.isHiddenInGallery)
                ) {
                    continue
                }
                columnDataArr.add(columnData)
            }
        }
        if (rowList.isNotEmpty()) {
            for (row in rowList) {
                val rowId = row?.id ?: ""
                rowOrderDic[rowId] = row?.order ?: 0.0
            }
        }
        val orderedColumns = mutableListOf<FileColumnData>()
        for (columnModel in columnDataArr) {
            for (c in columnInfoArr) {
                if (c != null && c.id == columnModel.columnId) {
                    columnModel.type = c.type
                    columnModel.name = c.name
                    columnModel.access = ColumnAccessPermission.safeValueOf(c.access)
                    columnModel.sourceTableId = c.sourceTableId
                    c.order = columnModel.order
                    val options = c.typeOptions as? Map<String, Any?>
                    orderedColumns.add(
                        TableDataHelper.fillColumnOptions(columnModel, c.type, options)!!
                    )
                    break
                }
            }
        }
        return orderedColumns to rowOrderDic
    }

    /**
     * Returns null only when the response has no views, which loadTableConfig treats as a failure.
     * curTableViewJson is the first entry of the map's views list, which after toTableConfigMap is
     * the first view with flattened columns. It falls back to an empty map.
     */
    fun buildTableCache(
        viewId: String,
        dataDic: Map<String, Any?>,
        data: GetTableConfigQuery.GetTableData
    ): TableCache? {
        val views = data.views
        return if (null != views) {
            val cache = TableCache()
            cache.curTableViews = views
            cache.curTableViewJson =
                ((dataDic["views"] as? List<MutableMap<String, Any?>> ?: mutableListOf()).firstOrNull() ?: HashMap())
            cache.viewId = viewId
            cache
        } else {
            null
        }
    }

    /**
     * Restricts rows only when the final role is Custom, columns are known and dataAccess is set.
     * Otherwise the input list itself is returned. Rows the user owns, created by them or listing
     * them as collaborator in a collab column, go first. Other rows follow only when partialRead
     * is false. Example: createdByMe and collabColumns [c1], with r1 mine, r2 naming me in c1 and
     * r3 neither. partialRead true gives [r1, r2], and false gives [r1, r2, r3].
     */
    private fun filterRowsByAccess(
        rows: List<FileRowData>,
        info: NodeAllPermissionInfo,
        columnDataArr: List<TableColumn>?
    ): List<FileRowData> {
        if (info.finalRole != NodeRoleType.Custom) {
            return rows
        }
        val rowDataArr = ArrayList<FileRowData>()
        if (columnDataArr == null) {
            return rows
        }
        val dataAccess = info.dataAccess ?: return rows
        val accessRange = dataAccess.accessRange
        val showOwnerItemArr = ArrayList<FileRowData>()
        val showcollaboratorItemArr = ArrayList<FileRowData>()
        if (null == accessRange) {
            // Without an access range, every row counts as owned, so partialRead cannot hide any
            // row.
            showOwnerItemArr.addAll(rows)
        } else {
            for (rowData in rows) {
                if (accessRange.createdByMe
                    && rowData.createdBy == UserCenter.instance.userId
                ) {
                    showOwnerItemArr.add(rowData)
                    continue
                } else if (accessRange.collabColumns == null) {
                    continue
                }
                var isCollab = false
                for (columnId in accessRange.collabColumns!!) {
                    if (isCollaborator(columnId, rowData)) {
                        showOwnerItemArr.add(rowData)
                        isCollab = true
                        break
                    }
                }
                if (!isCollab) {
                    showcollaboratorItemArr.add(rowData)
                }
            }
        }
        rowDataArr.addAll(showOwnerItemArr)
        if (!dataAccess.partialRead) {
            rowDataArr.addAll(showcollaboratorItemArr)
        }
        // 只保留允许访问的列
        if (!CollectionUtils.isNullOrEmpty(dataAccess.columnAllow)) {
            // Strips disallowed cells in place on the row objects, so every holder of these rows
            // sees the reduced cells.
            for (datarow in rowDataArr) {
                val cellArray = mutableListOf<FileColumnData>()
                for (cell in datarow.rowDataArray) {
                    if (dataAccess.columnAllow!!.contains(cell.columnId)) {
                        cellArray.add(cell)
                    }
                }
                datarow.rowDataArray.clear()
                datarow.rowDataArray.addAll(cellArray)
            }
        }
        return rowDataArr
    }

    /**
     * Looks only at the first cell with this column id. It returns false when the row has no such
     * cell, and true when any collaborator user id equals the current user id.
     */
    fun isCollaborator(columnId: String, rowData: FileRowData): Boolean {
        val cellItem = rowData.rowDataArray.find {
            it.columnId == columnId
        } ?: return false
        return cellItem.collaborator_users.map { it.id }.contains(UserCenter.instance.userId)
    }

    /**
     * Adds a row through AddRowMutation and returns the new row id. Only a FORBIDDEN code from
     * GraphqlErrorMapper.forbiddenCode gets a specific message. Every other GraphQL failure
     * becomes unknownError rather than being mapped like in the query methods. Exceptions are
     * logged and returned as Resource.error.
     */
    suspend fun addRow(
        nodeId: String,
        tableId: String,
        viewId: String
    ): Resource<String> {
        return try {
            val row = AddRowInput(
                nodeId,
                tableId,
                fromNullable(true),
                absent(),
                absent()
            )
            val response = ApolloClientHolder.instance.mutate(
                AddRowMutation(row)
            ).await()
            val data = response.data?.addRow
            if (null != data) {
                return Resource.success(data.id)
            }
            val errors = response.errors
            return if (errors != null && GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                Resource.errorCode(R.string.file_forbid_error)
            } else {
                Resource.unknownError()
            }
        } catch (e: Exception) {
            Logger.error("TableApi", e)
            Resource.error(e)
        }
    }

    suspend fun querySubTableColumns(nodeId: String, tableId: String, viewId: String = ""):
            Resource<Pair<EntityRole, MutableList<TableColumn>>> {
        return try {
            // The view id is sent only when non-empty. An empty string leaves the field absent.
            val input = GetTableDataInput(
                nodeId,
                tableId,
                absent(),
                if (TextUtils.isEmpty(viewId)) absent() else fromNullable(viewId)
            )
            val query = GetTableDataQuery(
                input,
                absent(),
                true,
                false,
                absent(),
                true,
                false
            )
            val response = ApolloClientHolder.instance.query(query).await()
            val data = response.data
            val errors = response.errors
            val getTableData = data?.getTableData
            if (null != getTableData) {
                // The role defaults to UNKNOWN__ here, unlike the VIEWER default in
                // buildTableDetailData.
                val tableInfo = getTableData.tableInfo?.role ?: EntityRole.UNKNOWN__
                val columnInfo = mutableListOf<TableColumn>()
                val columns = getTableData.columns
                if (!columns.isNullOrEmpty()) {
                    // Every table column is kept, including hidden ones, which are only flagged. A
                    // column found in the first view takes that view's order, using 99999999.0
                    // when the order is null. Its hidden flag comes from isHiddenInKanban for
                    // KANBAN views and from isHidden for all others. A column absent from the view
                    // keeps the order and hidden values of a new TableColumn.
                    columnInfo.addAll(columns.map {
                        val field = it?.fragments?.tableColumnField
                        val fetch = TableColumn()
                        fetch.id = field?.id ?: ""
                        fetch.access = field?.access?.name ?: ColumnAccessPermission.UNKNOWN__.name
                        fetch.__typename = field?.__typename ?: ""
                        fetch.typeOptions = field?.typeOptions ?: ""
                        fetch.type = field?.type ?: ColumnType.UNKNOWN__
                        fetch.name = field?.name ?: ""
                        fetch.sourceTableId = field?.sourceTableId ?: ""
                        val view = getTableData.views?.firstOrNull()
                        if (null != view) {
                            val viewcolumns = view.columns
                            val viewType = view.type
                            val p = viewcolumns.indexOfFirst {
                                val fieldInner = it?.fragments?.viewColumnField
                                (fieldInner?.id ?: "") == fetch.id
                            }
                            if (p >= 0) {
                                val viewColumn = viewcolumns[p]?.fragments?.viewColumnField
                                fetch.order = viewColumn?.order ?: 99999999.0
                                fetch.isHidden =
                                    (if (viewType == ViewType.KANBAN) viewColumn?.isHiddenInKanban else viewColumn?.isHidden) ?: false
                            }
                        }
                        fetch
                    })
                    if (columnInfo.size > 1) {
                        // sortBy is stable, so columns with equal order stay in the server's
                        // sequence.
                        columnInfo.sortBy { it.order }
                    }
                }
                return Resource.success(Pair(tableInfo, columnInfo))
            } else if (data != null && errors.isNullOrEmpty()) {
                Resource.errorCode(R.string.file_unfound_error)
            } else {
                errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.unknownError()
            }
        } catch (e: Exception) {
            Logger.error("SubTableApi", e)
            Resource.error(e)
        }
    }
}
