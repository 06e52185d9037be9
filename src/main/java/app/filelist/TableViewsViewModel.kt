package app.filelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.TableApi
import app.navigation.Resource
import app.util.Logger
import app.viewmodel.NodeViewModel2
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The table screen's shared view model: the views of the table (from NodeViewModel2) and the
 * rows of the current view, loaded through TableApi into one TableCache that the list pages of
 * the screen share. Written from its callers (TableDetailActivity, TableListFragment).
 */
class TableViewsViewModel(application: Application) : NodeViewModel2(application) {
    val detailLiveData = MutableLiveData<Resource<TableDetailData>>()

    /** (viewId, collaborative) of the selected view, the same pairs as modeLiveData. */
    val collaboratorLiveData get() = modeLiveData

    /** True asks the next load to fetch the table and its permissions again. */
    var refetchTable = false

    var tableCache = TableCache()

    val curTableRowsArray: MutableList<TableRow>?
        get() = tableCache.curTableRowsArray as? MutableList<TableRow>

    val curTableRowCellsJson: MutableList<MutableMap<String, Any?>>?
        get() = tableCache.curTableRowCellsJson

    fun setOperateRow(rowId: String, position: Int) {
        tableCache.operateRowId = rowId
        tableCache.operateRowIndex = position
    }

    fun clearOperateRow() {
        tableCache.clearOperateRow()
    }

    /** Keeps the cache of the latest response; rows of other views are not mixed in. */
    fun applyCacheInBackground(cache: TableCache) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@TableViewsViewModel) {
                tableCache = cache
            }
            cache.nodePermission?.let { permissionLiveData.postValue(it) }
        }
    }

    /** The view id to show again after the table's views changed: a view was added / one was updated. */
    val newViewIdLiveData = MutableLiveData<String>()
    val viewIdLiveData = MutableLiveData<String>()

    /** The views left after one was removed, for the pages to be built again. */
    val viewsLiveData2 = MutableLiveData<ArrayList<NodeEntity>>()

    fun publishViewId() {
        newViewIdLiveData.value = viewId
    }

    fun republishViewId() {
        viewIdLiveData.value = viewId
    }

    /** Reads the table and its views again, keeping [viewId] selected; a new view also asks for the permissions again. */
    fun refreshViews(workspaceId: String, nodeId: String, viewId: String, newView: Boolean) {
        init(workspaceId, nodeId, viewId)
        if (newView) refetchTable = true
        loadNode(workspaceId, nodeId)
    }

    /** Drops a removed view; when it was the one shown, the default view is selected instead. */
    fun removeView(nodeId: String, viewId: String) {
        if (nodeId != this.nodeId || !viewsData.removeAll { it.id == viewId }) return
        if (this.viewId == viewId) {
            selectedNode = null
            chooseDefaultView()
        }
        refreshSelection()
        viewsLiveData2.value = ArrayList(viewsData)
    }

    fun loadTableDetail(workspaceId: String, tableId: String, viewId: String, withLocalCache: Boolean) {
        detailLiveData.value = Resource.loading()
        val cache = tableCache
        cache.viewId = viewId
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TableApi.loadTableDetail(workspaceId, tableId, viewId, withLocalCache, true, cache)
                    .catch { e -> detailLiveData.postValue(Resource.error(e)) }
                    .collect { detailLiveData.postValue(it) }
            } catch (e: Exception) {
                Logger.error("TableViewsViewModel", e)
                detailLiveData.postValue(Resource.error(e))
            }
        }
    }
}
