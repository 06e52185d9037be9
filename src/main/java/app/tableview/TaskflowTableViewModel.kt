/*
 * Holds a table view's working state (columns, rows, cell maps, view JSON, permissions, task-flow
 * config and previews) and moves it to and from a TableCache. loadTableData posts a loading state,
 * snapshots the current state into a fresh TableCache through writeCache, and streams the
 * repository's resources into tableDetailLiveData. applyCache, directly or through
 * restoreCacheAsync, copies a cache back into the fields and republishes its permissions.
 * writeCache and applyCache share the instance lock, so a snapshot and a restore never interleave.
 */
package app.tableview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.node.serialization.GsonHelper
import app.taskflow.TaskflowRepository
import app.util.Logger
import app.viewmodel.NodeViewModel2
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.ITableCache
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableRow
import com.norlavik.android.app.provider.model.TableViewItem
import com.norlavik.android.app.provider.model.TaskflowPreviewInstance
import app.navigation.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TaskflowTableViewModel(application: Application) : NodeViewModel2(application),ITableCache {
    /**
     * Receives Resource.loading first, then each resource the repository flow emits, or an error
     * if the flow or its setup fails.
     */
    val tableDetailLiveData = MutableLiveData<Resource<TableDetailData>>()

    override var role: EntityRole = EntityRole.UNKNOWN__
    override val viewMap = HashMap<String, TableViewItem>()
    override var tableColumnInfo: HashMap<String, List<FileColumnData>> = hashMapOf()
    override var nodePermission: NodeAllPermissionInfo? = NodeAllPermissionInfo()
    override var taskFlowConfig: TaskflowFragment? = null
    override var taskPreviewData: MutableMap<String, TaskflowPreviewInstance>? = null

    override var curTableColumnArray: List<TableColumn>? = null
    override var curTableColumnsJson: List<Map<String, Any?>>? = null
    override var curTableRowCellsJson: MutableList<MutableMap<String, Any?>>? = null
    override var curTableRowsArray: List<TableRow>? = null
    override var curTableViewJson: Map<String, Any?>? = null
    override var curTableViews: Any? = null
    override var operateRowIndex: Int? = null
    override var operateRowId: String? = null
    override var operateRowPass: Boolean = false
    override fun clearOperateRow() {}


    // TypeToken for table data structures
    private class ColumnListType : TypeToken<List<TableColumn>>()
    /**
     * Each subclass fixes a full generic type that Gson can read at runtime despite erasure, so
     * the round trips below rebuild typed lists and maps rather than bare collections.
     */
    private class RowListType : TypeToken<List<TableRow>>()
    private class RowCellsType : TypeToken<MutableList<MutableMap<String, Any>>>()
    private class ColumnsJsonType : TypeToken<List<MutableMap<String, Any>>>()
    private class ViewJsonType : TypeToken<Map<String, Any>>()
    private class PreviewDataType : TypeToken<Map<String, TaskflowPreviewInstance>>()

    @Synchronized
    fun writeCache(cache: TableCache) {
        /**
         * Stamps the current viewId so applyCache can later tell whether the view-specific fields
         * belong to the same view.
         */
        cache.viewId = viewId;
        cache.role = role
        // Save table data structures
        curTableColumnArray?.let { columns ->
            cache.curTableColumnArray = try {
                // Serializing and parsing back yields an object graph separate from the live list,
                // so later changes to the view model's rows or columns do not leak into the cache.
                val json = GsonHelper.instance.toJson(columns)
                GsonHelper.instance.gson.fromJson(json, ColumnListType().type)
            } catch (e: Exception) {
                // A failed copy is logged and leaves the cache field null; the other fields are
                // still copied.
                Logger.e("NodeViewModel", e)
                null
            }
        }

        curTableRowsArray?.let { rows ->
            cache.curTableRowsArray = try {
                val json = GsonHelper.instance.toJson(rows)
                GsonHelper.instance.gson.fromJson(json, RowListType().type)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }

        curTableRowCellsJson?.let { cells ->
            cache.curTableRowCellsJson = try {
                val json = GsonHelper.instance.toJson(cells)
                GsonHelper.instance.gson.fromJson(json, RowCellsType().type)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }

        curTableColumnsJson?.let { columns ->
            cache.curTableColumnsJson = try {
                val json = GsonHelper.instance.toJson(columns)
                GsonHelper.instance.gson.fromJson(json, ColumnsJsonType().type)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }

        // Save existing data
        if(viewMap.isNotEmpty()) {
            // putAll copies only the map entries; the TableViewItem and column-list values are
            // shared with the view model, unlike the JSON-copied fields.
            cache.viewMap.putAll(viewMap)
        }
        if(tableColumnInfo.isNotEmpty()) {
            cache.tableColumnInfo.putAll(tableColumnInfo)
        }
        curTableViews?.let {
            cache.curTableViews = try {
                val json = GsonHelper.instance.toJson(it)
                // Parsing into Any gives Gson's generic form: maps, lists, strings, booleans and
                // Double for every number, so the cached curTableViews may differ in type from the
                // original.
                GsonHelper.instance.gson.fromJson(json, Any::class.java)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }

        curTableViewJson?.let {
            cache.curTableViewJson = try {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson(json, ViewJsonType().type)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }

        taskPreviewData?.let {
            cache.taskPreviewData = try {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson(json, PreviewDataType().type)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }
        /**
         * Unlike the other fields this one is not null-guarded, and on failure it falls back to an
         * empty NodeAllPermissionInfo instead of null.
         */
        cache.nodePermission = try {
            val json = GsonHelper.instance.toJson(nodePermission)
            GsonHelper.instance.gson.fromJson(json, NodeAllPermissionInfo::class.java)
        } catch (e: Exception) {
            Logger.e("NodeViewModel", e)
            NodeAllPermissionInfo()
        }
        taskFlowConfig?.let {
            cache.taskFlowConfig = try {
                val json = GsonHelper.instance.toJson(it)
                GsonHelper.instance.gson.fromJson(json, TaskflowFragment::class.java)
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                null
            }
        }
    }


    fun loadTableData(
        workspaceId: String,
        tableId: String,
        viewId: String,
        viewType: TaskflowViewType
    ) {
        // Posted from the calling thread before the coroutine starts, so observers see loading
        // ahead of any cached or network result.
        tableDetailLiveData.postValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cache=TableCache()
                // The snapshot is taken on the IO dispatcher; @Synchronized keeps it from mixing
                // with a concurrent applyCache.
                writeCache(cache)
                TaskflowRepository.loadTableDetailWithCache(
                    workspaceId,
                    tableId,
                    viewId,
                    this@TaskflowTableViewModel.ready,
                    cache,
                    viewType != TaskflowViewType.ALL,
                    viewType == TaskflowViewType.ALL
                )
                    .catch { e ->
                        tableDetailLiveData.postValue(Resource.error(e))
                    }
                    .collect { resource ->
                        tableDetailLiveData.postValue(resource)
                    }
            } catch (e: Exception) {
                Logger.e("NodeViewModel", e)
                // Errors outside the flow, such as one from collection, post an errorCode resource
                // built with no arguments.
                tableDetailLiveData.postValue(Resource.errorCode(
                ))
            }
        }
    }
    /**
     * Runs the restore off the main thread; it may finish after this call returns, so callers must
     * not read the fields right away.
     */
    fun restoreCacheAsync(tableCache: TableCache) {
        viewModelScope.launch(Dispatchers.IO) {
            applyCache(tableCache)
        }
    }

    @Synchronized
    fun applyCache(cache: TableCache) {
       // The view-specific fields are restored only when the cache was written for the view now
       // set; for example, a cache from view A applied while showing view B leaves B's rows and
       // columns untouched.
       if(cache.viewId==this.viewId)  {
           viewId = cache.viewId
           curTableViews = cache.curTableViews
           curTableViewJson = cache.curTableViewJson
           // The maps are cleared first so entries from the previous state that are absent in the
           // cache do not survive the restore.
           viewMap.clear()
           viewMap.putAll(cache.viewMap)
           tableColumnInfo.clear()
           tableColumnInfo.putAll(cache.tableColumnInfo)
           role = cache.role

           // Restore table data structures
           curTableColumnArray = cache.curTableColumnArray
           curTableRowsArray = cache.curTableRowsArray
           curTableRowCellsJson = cache.curTableRowCellsJson
           curTableColumnsJson = cache.curTableColumnsJson
       }
        // Permission, config and preview data are restored whatever viewId the cache has, and they
        // may become null if the cache holds null.
        nodePermission=cache.nodePermission
        taskFlowConfig=cache.taskFlowConfig
        taskPreviewData=cache.taskPreviewData
        // postValue is used because this method can run on an IO thread through restoreCacheAsync.
        permissionLiveData.postValue(cache.nodePermission)
    }

}
