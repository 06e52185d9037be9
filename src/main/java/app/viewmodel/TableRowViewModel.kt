/*
 * Runs row operations on a table and reports each through its own LiveData of Resource, which the
 * UI observes. Each public method except loadNode first sets a loading Resource synchronously,
 * then launches a coroutine in viewModelScope that calls WalkApi, TableApi or TaskflowRepository
 * and posts the returned Resource unchanged. Before a row is created or updated, cell items are
 * filtered so that computed text cells and some column types are never sent. loadNode instead
 * reads the local database on the IO dispatcher and posts a nullable entity with no loading state.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.TableApi
import app.database.DatabaseProvider
import app.navigation.Resource
import app.taskflow.TaskflowRepository
import app.util.Logger
import app.walk.WalkApi
import com.norlavik.android.app.graphql.type.CellDataWithoutRowId
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.TextType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TableRowViewModel(application: Application) : AndroidViewModel(application) {
    val cellUpdateResult = MutableLiveData<Resource<String>>()
    val referenceListResult = MutableLiveData<Resource<List<ReferenceTypeData>>>()
    val rowUpdateResult = MutableLiveData<Resource<String>>()
    val rowDeleteResult = MutableLiveData<Resource<String>>()
    /**
     * Receives null when the database lookup throws, so observers see a failed lookup as a null
     * node.
     */
    val nodeResult = MutableLiveData<NodeEntity?>()
    val tableLoadResult = MutableLiveData<Resource<String>>()
    val viewColumnsResult = MutableLiveData<Resource<Pair<EntityRole, MutableList<TableColumn>>>>()

    companion object

    fun resolveReferences(
        workspaceId: String,
        subTableId: String,
        symmetricColumnId: String,
        batchColumnId: String,
        parentRowId: String,
        refList: List<ReferenceTypeData>
    ) {
        // Setting .value here needs the main thread and makes observers see loading before any
        // posted result.
        referenceListResult.value = Resource.loading<List<ReferenceTypeData>>()
        viewModelScope.launch {
            val resultList = mutableListOf<ReferenceTypeData>()
            // Links are created one at a time in list order. If three references are given and the
            // second fails, the error code is posted, the first link stays created and the third
            // is never attempted.
            for (data in refList) {
                val res = WalkApi.createLinkedRow(
                    workspaceId,
                    subTableId,
                    symmetricColumnId,
                    batchColumnId,
                    parentRowId,
                    data.id
                )
                if (res.isError) {
                    referenceListResult.postValue(Resource.errorCode<List<ReferenceTypeData>>(res.code))
                    return@launch
                }
                // The non-null assertion relies on a non-error result carrying data; a null here
                // would throw inside the coroutine instead of posting a Resource.
                resultList.add(ReferenceTypeData(res.data!!))
            }
            referenceListResult.postValue(Resource.success(resultList))
        }
    }

    /**
     * Sends the filtered cells to WalkApi.createRow, so this adds a new row rather than changing
     * an existing one.
     */
    fun updateCells(workspaceId: String, tableId: String, list: ArrayList<BaseCellItem>) {
        cellUpdateResult.value = Resource.loading<String>()
        viewModelScope.launch {
            val cellData = arrayListOf<CellDataWithoutRowId>()
            // The foreach label lets return@foreach skip just the current item, like continue.
            list.forEach foreach@{
                if (it is TextCellItem) {
                    when (it.textType) {
                        // Autonumber, formula and rollup text cells are skipped before the
                        // column-type check is reached.
                        TextType.AUTONUMBER, TextType.FORMULA, TextType.ROLLUP -> {
                            return@foreach
                        }

                        else -> {}
                    }
                }

                when (it.columnType) {
                    ColumnType.LOOKUP, ColumnType.UNKNOWN__ -> {
                        // LOOKUP/UNKNOWN 强制过滤
                    }

                    else -> {
                        // Only cells with content are sent. If every cell is filtered out,
                        // createRow is still called with an empty list.
                        if (it.hasContent) {
                            cellData.add(CellDataWithoutRowId(it.columnID, it.newUpdateWalkCellAction()))
                        }
                    }
                }

            }
            val res = WalkApi.createRow(workspaceId, tableId, cellData)
            cellUpdateResult.postValue(res)
        }
    }

    /**
     * 将行移除
     */
    fun deleteRows(workspaceId: String, tableId: String, rowIds: List<String>) {
        rowDeleteResult.value = Resource.loading<String>()
        viewModelScope.launch {
            // Archives every id in rowIds in one request and posts that request's Resource.
            val res = WalkApi.archiveRow(workspaceId, tableId, rowIds)
            rowDeleteResult.postValue(res)
        }
    }

    fun loadViewColumns(workspaceId: String, tableId: String, viewId: String) {
        viewColumnsResult.value = Resource.loading()
        viewModelScope.launch {
            val res = TableApi.querySubTableColumns(workspaceId, tableId, viewId)
            viewColumnsResult.postValue(res)
        }
    }

    fun loadTable(workspaceId: String, tableId: String) {
        tableLoadResult.value = Resource.loading()
        viewModelScope.launch {
            // Posts the taskflow-id lookup result for the table.
            val res = TaskflowRepository.getTaskflowId(workspaceId, tableId)
            tableLoadResult.postValue(res)
        }
    }

    /**
     * 加载节点
     */
    fun loadNode(workspaceId: String, nodeId: String) {
        // The database query runs on the IO dispatcher, so results must go through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val node = DatabaseProvider.getDatabase().nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
                nodeResult.postValue(node)
            } catch (e: Exception) {
                Logger.e("TableRowViewModel", e)
                nodeResult.postValue(null)
            }
        }
    }

    /**
     * 更新指定列
     */
    fun updateRow(workspaceId: String, tableId: String, rowId: String, list: java.util.ArrayList<BaseCellItem>) {
        // Unlike updateCells, the list is filtered on the calling thread before loading is set,
        // and cells are kept even without content.
        val cellData = arrayListOf<CellDataWithoutRowId>()
        list.forEach foreach@{
            if (it is TextCellItem) {
                when (it.textType) {
                    TextType.AUTONUMBER, TextType.FORMULA, TextType.ROLLUP -> {
                        return@foreach
                    }

                    else -> {}
                }
            }

            when (it.columnType) {
                // Besides lookup and unknown, created-by and created-at columns are also excluded
                // from updates.
                ColumnType.LOOKUP, ColumnType.UNKNOWN__, ColumnType.CREATED_BY, ColumnType.CREATED_AT -> {
                    // LOOKUP/UNKNOWN/创建人/创建时间强制过滤
                }

                else -> {
                    cellData.add(CellDataWithoutRowId(it.columnID, it.newUpdateWalkCellAction()))
                }
            }
        }

        rowUpdateResult.value = Resource.loading<String>()
        viewModelScope.launch {
            val res = WalkApi.updateRow(workspaceId, tableId, rowId, cellData)
            rowUpdateResult.postValue(res)
        }
    }
}
