/*
 * Turns GraphQL results for one table row into display models and sends that row's edits back as
 * mutations. observeCellItems combines the row query flow with the PermissionApi permission flow
 * and passes both results to buildCellItemData. buildCellItemData builds the cells, narrows them
 * with applyAccessRange, hides and orders them by the first view, and picks a title. The suspend
 * calls await an Apollo call and map the reply to a Resource: usable data gives success,
 * UNAUTHORIZED or FORBIDDEN gives a string error code, anything else gives failure, and exceptions
 * give error. fetchUploadToken uses a callback instead and fills UploadTokenCache before it
 * reports success.
 */
package app.api

import android.text.TextUtils
import account.UserCenter
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.norlavik.android.app.graphql.file.ArchiveRowMutation
import com.norlavik.android.app.graphql.file.GetForeignRowsQuery
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.file.GetTableDataV2Query
import com.norlavik.android.app.graphql.file.RemoveCellMutation
import com.norlavik.android.app.graphql.file.UpdateCellMutation
import com.norlavik.android.app.graphql.file.UploadTokenV2Query
import com.norlavik.android.app.graphql.type.AggregationsInput
import com.norlavik.android.app.graphql.type.ArchiveRowInput
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetForeignRowsInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.GetTableDataV2Input
import com.norlavik.android.app.graphql.type.PaginationQueryParams
import com.norlavik.android.app.graphql.type.RemoveCellInput
import com.norlavik.android.app.graphql.type.RowsInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.graphql.type.ViewInput
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.UserCellItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import app.navigation.Resource
import table.ApolloClientHolder
import table.GraphqlErrorMapper
import app.upload.UploadTokenCache
import app.util.CollectionUtils
import app.util.DisplayUtils
import util.Logger
import app.util.appString
import app.widget.PageIterator

/**
 * Holds no state of its own; every request goes through the shared ApolloClientHolder.INSTANCE
 * client.
 */
object TupleApi {
    /**
     * Returns null when getTableData or its columns are missing; observeCellItems reports that
     * null as tuple_permission_deny, not as a network failure.
     */
    private fun buildCellItemData(
        data: GetTableDataQuery.Data,
        tableId: String,
        workspaceId: String,
        rowId: String,
        info: NodeAllPermissionInfo,
        hideColumns: Boolean,
        symmetricColumnId: String?,
    ): CellItemData? {
        val tableData = data.getTableData ?: return null
        val columns = tableData.columns ?: return null
        val tableInfo = tableData.tableInfo
        // Each cell is built with this role, so a missing tableInfo or role makes every cell
        // behave as for a VIEWER.
        val role = tableInfo?.role ?: EntityRole.VIEWER
        val cellItems = ArrayList<BaseCellItem>()
        // Stays empty when no rows came back, and applyAccessRange then never matches the creator
        // test for createdByMe.
        var createdBy = ""

        for (column in columns) {
            // A null column or a column without its field fragment is skipped and gets no cell.
            val cell = column?.fragments?.tableColumnField ?: continue
            val cellItem = BaseCellItem.makeCell(cell, role)
            // Marks a cell as synced when its column comes from a source table other than the one
            // requested.
            cellItem.isSync = cellItem.sourceTableId != tableId
            cellItem.permission = info
            // Only the first row is read. When rows are null or empty, the values stay unset and
            // createdBy stays empty. A cells object that is not a map gives a null value.
            if (!data.getTableData!!.rows.isNullOrEmpty()) {
                val cells = data.getTableData!!.rows.orEmpty()[0]!!.cells as? Map<String, Any>
                cellItem.value = cells?.get(cell.id)
                createdBy = data.getTableData!!.rows!![0]!!.createdBy
            }
            cellItem.tableId = tableId
            cellItem.workspaceId = workspaceId
            cellItem.rowId = rowId
            cellItems.add(cellItem)
        }

        // Runs before hiding and sorting, so cells dropped by columnAllow are never hidden or
        // sorted. Cells of an out-of-range row already have edit permission cleared here.
        val inRange = applyAccessRange(cellItems, info, createdBy)
        val views = data.getTableData!!.views
        if (!views.isNullOrEmpty()) {
            // Only the first view's column settings and type are used, even when the table returns
            // several views.
            val columnsMeta = views[0]?.columns
            val viewType = views[0]?.type
            val map = HashMap<String, GetTableDataQuery.Column1.Fragments?>()
            if (null != columnsMeta) {
                columnsMeta.forEach {
                    val id = it?.fragments?.viewColumnField?.id
                    map[if (null == id) "" else id] = it?.fragments
                }
            }
            // In a KANBAN view the kanban-specific flag decides, and in other views isHidden does.
            // A cell with no matching view column keeps its current hidden state. Hidden cells
            // stay in the list.
            if (hideColumns) {
                cellItems.forEach {
                    val fragments = map[it.columnID] ?: return@forEach
                    it.isHidden =
                        if (viewType == ViewType.KANBAN) (fragments.viewColumnField.isHiddenInKanban == true) else fragments.viewColumnField.isHidden == true
                    it.isHiddenColumn = it.isHidden
                }
            }
            // order the cells as the columns of the view; cells without view column go first
            cellItems.sortWith { o1: BaseCellItem, o2: BaseCellItem ->
                val fragments1 = map[o1.columnID] ?: return@sortWith if (map[o2.columnID] == null) 0 else -1
                val fragments2 = map[o2.columnID] ?: return@sortWith 1
                fragments1.viewColumnField.order.compareTo(fragments2.viewColumnField.order)
            }
        }

        // The placeholder stays when there are no cells, or when the chosen cell has empty text
        // and yields no reference names.
        var title = appString(R.string.noname_record)
        run {
            if (cellItems.isNotEmpty()) {
                // Only the first cell outside the symmetric column is tried, because the loop
                // breaks even when that cell gives no title. Hidden cells count too, since hiding
                // does not remove them.
                if (!TextUtils.isEmpty(symmetricColumnId)) {
                    for (cellItem in cellItems) { //title only uses the first cell that is not the symmetric column
                        if (cellItem.columnID != symmetricColumnId) {
                            if (cellItem.text.isNotEmpty()) {
                                title = cellItem.text
                            } else if (cellItem is RecordReferenceCellItem) {
                                // Joins the visible names of the selected references with commas
                                // and no spaces: "Alpha" and "Beta" become "Alpha,Beta".
                                val names = StringBuilder()
                                for (i in cellItem.selectedList.indices) {
                                    val typeData = cellItem.selectedList[i] as ReferenceTypeData
                                    names.append(typeData.visibleName)
                                    if (i != cellItem.selectedList.size - 1) {
                                        names.append(",")
                                    }
                                }
                                if (names.isNotEmpty()) {
                                    title = names.toString()
                                }
                            }
                            break
                        }
                    }
                } else {
                    // Here a reference cell with empty text is not expanded into its names, so the
                    // placeholder title remains.
                    if (cellItems[0].text.isNotEmpty()) { //title only uses the first cell
                        title = cellItems[0].text
                    }
                }
            }
        }

        val cellItemData = CellItemData()
        // A table name is always set, falling back to the noname_table string when tableInfo or
        // its name is missing.
        val tableName = tableInfo?.name ?: appString(R.string.noname_table)
        cellItemData.title = title
        cellItemData.tableName = tableName
        cellItemData.itemList = cellItems
        cellItemData.role = role
        cellItemData.permissionInfo = info
        cellItemData.inRange = inRange
        return cellItemData
    }

    /**
     * Lists row ids and visible names of the foreign table for a reference picker, filtered by
     * keyword and paged by pageIterator.
     */
    suspend fun fetchForeignRowNames(
        workspaceId: String,
        tableId: String,
        keyword: String,
        pageIterator: PageIterator,
    ): Resource<List<ReferenceTypeData>> {
        val input = GetForeignRowsInput(
            workspaceId,
            tableId,
            Input.absent(),
            Input.absent(),
            Input.optional(keyword),
            pageIterator.getPageSize(),
            pageIterator.getCurrentPage() + 1,
            Input.absent(),
            100000
        )
        // A transport exception returns at once as Resource.error; the GraphQL error list is only
        // read when a response arrived.
        val response = try {
            ApolloClientHolder.INSTANCE.query(GetForeignRowsQuery(input)).await()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
        try {
            // Null visibleNames is not an empty success. It falls through to the error checks and
            // ends as failure when neither known code is present.
            if (null != response.data && null != response.data!!.getForeignRows.visibleNames) {
                return Resource.success(response.data!!.getForeignRows.visibleNames!!.map { row ->
                    ReferenceTypeData().apply {
                        id = row.id
                        visibleName = row.visibleName
                    }
                })
            }
            val errors = response.errors
            if (null != errors) {
                // Unauthorized is checked first, so a reply holding both codes maps to
                // error_unauthorized.
                if (GraphqlErrorMapper.unauthorizedCode(errors) == "UNAUTHORIZED") {
                    return Resource.errorCode(R.string.error_unauthorized)
                }
                if (GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                    return Resource.errorCode(R.string.file_forbid_error)
                }
            }
            return Resource.failure()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
    }

    /**
     * Pages by cursor rather than page number: RowsInput sends pageIterator.getQuery() as the
     * token from the previous call, and the token from this reply is stored back for the next one.
     */
    suspend fun fetchRowNames(
        workspaceId: String,
        tableId: String,
        keyword: String?,
        viewId: String,
        pageIterator: PageIterator,
    ): Resource<List<ReferenceTypeData>> {
        val getTableDataV2Input = GetTableDataV2Input(workspaceId, tableId)
        val rowsInput = RowsInput(
            Input.optional(pageIterator.getPageSize()),
            Input.absent(),
            Input.optional(pageIterator.getQuery()),
            Input.optional(keyword)
        )
        val viewInput = ViewInput(Input.optional(viewId), Input.optional(false))
        val aggregationsInput = AggregationsInput()
        val query = GetTableDataV2Query(
            getTableDataV2Input,
            Input.optional(rowsInput),
            Input.optional(viewInput),
            aggregationsInput, true, true, true, true, true
        )

        val response = try {
            ApolloClientHolder.INSTANCE.query(query).await()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }

        try {
            if (null != response.data) {
                // The display name comes from the column flagged isDefault, or from the first
                // column when none is flagged.
                val defaultColumn = response.data!!.getTableDataV2.columns?.find { it?.isDefault == true }
                    ?: response.data!!.getTableDataV2.columns?.firstOrNull()
                val results = response.data!!.getTableDataV2.view?.rows?.results
                // A missing column list or missing view rows both skip to the error checks rather
                // than giving an empty success.
                if (null != defaultColumn && null != results) {
                    val columnId = defaultColumn.id
                    val nextPageToken = response.data!!.getTableDataV2.view!!.rows!!.nextPageToken ?: ""
                    // Null rows and rows whose cells are not a map are dropped, so the list can be
                    // shorter than the page size.
                    val typeDataList = results.mapNotNull { row ->
                        if (null == row) return@mapNotNull null
                        val map = row.cells as? Map<String?, *> ?: return@mapNotNull null
                        ReferenceTypeData().apply {
                            id = row.id
                            // A missing or non-string value in the default column shows as the
                            // noname_record text.
                            visibleName = map[columnId] as? String ?: appString(R.string.noname_record)
                        }
                    }
                    // The cursor is stored through DisplayUtils.post instead of being set
                    // directly, and only on the success path, so a failed page leaves the old
                    // cursor in place.
                    DisplayUtils.post { pageIterator.setQuery(nextPageToken) }
                    return Resource.success(typeDataList)
                }
            }
            val errors = response.errors
            if (null != errors) {
                if (GraphqlErrorMapper.unauthorizedCode(errors) == "UNAUTHORIZED") {
                    return Resource.errorCode(R.string.error_unauthorized)
                }
                if (GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                    return Resource.errorCode(R.string.file_forbid_error)
                }
            }
            return Resource.failure()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
    }

    /**
     * rowIds must not be empty, because rowIds[0] becomes each cell's row id. combine recomputes
     * the result whenever either source emits once both have emitted.
     */
    fun observeCellItems(
        workspaceId: String,
        tableId: String,
        rowIds: List<String>,
        hideColumns: Boolean,
        symmetricColumnId: String,
    ): Flow<Resource<CellItemData>> {
        val sources = combine(observeTableData(workspaceId, tableId, rowIds),
            PermissionApi.observePermissionInfo(workspaceId, tableId)
        ) { tuple, info ->
            if (tuple.isSuccess && info.isSuccess) {
                val tuplePair = tuple.data
                val nodeInfo = info.data
                if (null == tuplePair || null == nodeInfo) {
                    // A success that carries no data is reported as failure, not as an error code.
                    Resource.failure()
                } else {
                    val cellItemData =
                        buildCellItemData(tuplePair, tableId, workspaceId, rowIds[0], nodeInfo, hideColumns, symmetricColumnId)
                    if (null == cellItemData) {
                        Resource.errorCode(R.string.tuple_permission_deny)
                    } else {
                        Resource.success(cellItemData)
                    }
                }
            } else if (tuple.isError) {
                Resource.errorCode(tuple.code)
            } else if (info.isError) {
                Resource.errorCode(info.code)
            } else {
                Resource.failure()
            }
        }
        return sources
    }

    /**
     * Returns a cold flow: each collection runs the query once and emits exactly one Resource. The
     * query is limited to the given rowIds.
     */
    private fun observeTableData(workspaceId: String, tableId: String, rowIds: List<String>): Flow<Resource<GetTableDataQuery.Data>> {
        val query = GetTableDataQuery(
            GetTableDataInput(
                workspaceId,
                tableId
            ),
            Input.optional(
                PaginationQueryParams(
                    Input.absent(),
                    Input.optional(1.0)
                )
            ), true, true, Input.optional(rowIds), true, false
        )
        return flow {
            val response = try {
                ApolloClientHolder.INSTANCE.query(query).await()
            } catch (throwable: Exception) {
                Logger.d("TupleApi", throwable)
                emit(Resource.error(throwable))
                return@flow
            }
            try {
                // Data present but getTableData null with no GraphQL errors is read as having no
                // access to the row.
                if (null != response.data && null != response.data!!.getTableData) {
                    emit(Resource.success(response.data!!))
                    return@flow
                } else if (null != response.data && (response.errors == null || response.errors!!.isEmpty())) {
                    emit(Resource.errorCode(R.string.tuple_permission_deny))
                    return@flow
                }
                val errors = response.errors
                if (null != errors) {
                    // Mapping the error list is left to GraphqlErrorMapper. When it returns null,
                    // the flow falls through to a plain failure.
                    val errorResource = GraphqlErrorMapper.toErrorResult<GetTableDataQuery.Data>(errors)
                    if (null != errorResource) {
                        emit(errorResource)
                        return@flow
                    }
                }
                emit(Resource.failure())
            } catch (throwable: Exception) {
                Logger.d("TupleApi", throwable)
                emit(Resource.error(throwable))
            }
        }
    }

    /**
     * A transport failure, a null payload or any GraphQL error all call onFailure. On success the
     * token body is parsed into UploadTokenCache before onSuccess, so the listener can read the
     * cache at once.
     */
    fun fetchUploadToken(listener: UploadTokenCache.UploadListener) {
        ApolloClientHolder.INSTANCE.query(UploadTokenV2Query())
            .enqueue(object : ApolloCall.Callback<UploadTokenV2Query.Data>() {
                override fun onFailure(e: ApolloException) {
                    listener.onFailure()
                }

                override fun onResponse(response: Response<UploadTokenV2Query.Data>) {
                    if (null == response.data || response.hasErrors()) {
                        listener.onFailure()
                    } else {
                        val body = response.data!!.uploadTokenV2.body
                        UploadTokenCache.parseToken(body)
                        listener.onSuccess()
                    }
                }
            })
    }

    /**
     * Edits the list in place and returns whether the row is in the user's access range. Without
     * dataAccess it returns true and leaves every cell unchanged, including any column filtering.
     */
    private fun applyAccessRange(list: ArrayList<BaseCellItem>, info: NodeAllPermissionInfo, createdBy: String?): Boolean {
        var hasAccessRange = true
        val dataAccess = info.dataAccess
        if (null == dataAccess) { //no data access
            return hasAccessRange
        }
        val accessRange = dataAccess.accessRange
        // A null accessRange leaves the row in range. When an access range exists but createdByMe
        // is false, inRange stays false and the row is out of range.
        if (null != accessRange) {
            var inRange = false
            if (accessRange.createdByMe) {
                // Example: a row created by another user is still in range when any listed
                // collaborator column holds the current user's id.
                inRange = !TextUtils.isEmpty(createdBy) && (createdBy == UserCenter.getInstance().userId)
                val collabColumns = accessRange.collabColumns
                if (null != collabColumns) {
                    for (columnId in collabColumns) {
                        val item = list.find { t -> t.columnID == columnId }
                        // Only user cells count. A collab column id that matches a cell of another
                        // type, or no cell at all, is ignored.
                        val columnItem = if (item is UserCellItem) item else null
                        if (null != columnItem) {
                            val selectedIdList = columnItem.selectedIdList
                            if (selectedIdList.contains(UserCenter.getInstance().userId)) {
                                inRange = true
                                break
                            }
                        }
                    }
                }
            }
            hasAccessRange = inRange
        }
        // Out of range, the cells stay visible, but every one loses edit permission.
        if (!hasAccessRange) {
            for (item in list) {
                item.hasEditPermission = false
            }
        }
        // Filtering happens after the collaborator check, so a collaborator column missing from
        // columnAllow can still grant range. Kept cells retain their order.
        if (!CollectionUtils.isNullOrEmpty(dataAccess.columnAllow)) {
            val copyList = mutableListOf<BaseCellItem>()
            for (item in list) {
                if (dataAccess.columnAllow!!.contains(item.columnID)) {
                    copyList.add(item)
                }
            }
            list.clear()
            list.addAll(copyList)
        }
        return hasAccessRange
    }

    /**
     * On success returns the id in the removeCell payload. A null payload with no known error code
     * becomes failure.
     */
    suspend fun removeCell(input: RemoveCellInput): Resource<String> {
        val response = try {
            ApolloClientHolder.INSTANCE.mutate(RemoveCellMutation(input)).await()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
        try {
            if (null != response.data && null != response.data!!.removeCell) {
                return Resource.success(response.data!!.removeCell!!.id)
            }
            val errors = response.errors
            if (null != errors) {
                if (GraphqlErrorMapper.unauthorizedCode(errors) == "UNAUTHORIZED") {
                    return Resource.errorCode(R.string.error_unauthorized)
                }
                if (GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                    return Resource.errorCode(R.string.file_forbid_error)
                }
            }
            return Resource.failure()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
    }

    /**
     * The single row id is wrapped in a one-element list for the batch input. Because the input is
     * built inside the try, any exception there also becomes Resource.error.
     */
    suspend fun archiveRow(workspaceId: String, tableId: String, rowId: String): Resource<String> {
        val response = try {
            val ids = mutableListOf<String>()
            ids.add(rowId)
            ApolloClientHolder.INSTANCE.mutate(ArchiveRowMutation(ArchiveRowInput(workspaceId, tableId, ids))).await()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
        try {
            if (null != response.data && null != response.data!!.archiveRow) {
                return Resource.success(response.data!!.archiveRow!!.id)
            }
            val errors = response.errors
            if (null != errors) {
                if (GraphqlErrorMapper.unauthorizedCode(errors) == "UNAUTHORIZED") {
                    return Resource.errorCode(R.string.error_unauthorized)
                }
                if (GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                    return Resource.errorCode(R.string.file_forbid_error)
                }
            }
            return Resource.failure()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
    }

    /**
     * Follows the same pattern as removeCell and returns the id from the updateCell payload on
     * success.
     */
    suspend fun updateCell(input: UpdateCellInput): Resource<String> {
        val response = try {
            ApolloClientHolder.INSTANCE.mutate(UpdateCellMutation(input)).await()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
        try {
            if (null != response.data && null != response.data!!.updateCell) {
                return Resource.success(response.data!!.updateCell!!.id)
            }
            val errors = response.errors
            if (null != errors) {
                if (GraphqlErrorMapper.unauthorizedCode(errors) == "UNAUTHORIZED") {
                    return Resource.errorCode(R.string.error_unauthorized)
                }
                if (GraphqlErrorMapper.forbiddenCode(errors) == "FORBIDDEN") {
                    return Resource.errorCode(R.string.file_forbid_error)
                }
            }
            return Resource.failure()
        } catch (throwable: Exception) {
            Logger.d("TupleApi", throwable)
            return Resource.error(throwable)
        }
    }
}
