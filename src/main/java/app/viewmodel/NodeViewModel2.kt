/*
 * Tracks one table node, its views, which view is selected and whether that view is in personal or
 * collaborative mode, and publishes each of these through LiveData. loadNode reads the node from
 * the local database on the IO dispatcher and posts its sub-node views. The caller then passes
 * those views to loadNodeViews, which picks a view and calls refreshSelection to derive the mode.
 * selectView and setTableMode save the choice locally, and setTableMode also reports the viewed
 * view to the server through updateViewMode. init must run first, because the persistence methods
 * read workspaceId and nodeId from the fields.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.FeedFollowApi
import app.database.DatabaseProvider
import app.util.Logger
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TableModeItem
import com.norlavik.android.app.provider.model.TableModeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NodeViewModel2(application: Application) : AndroidViewModel(application) {
    /**
     * Written by loadNode on an IO thread and read on the main thread by chooseDefaultView, so
     * writes must be visible across threads.
     */
    @Volatile
    var currentNode: NodeEntity? = null
    var collaborate = false
    var ready: Boolean = true
    val modeLiveData = MutableLiveData<Pair<String, Boolean>>()
    var workspaceId = ""
    var nodeId = ""
    /**
     * Replaced as a whole by loadNodeViews; refreshSelection changes the selected flag on its
     * elements in place.
     */
    var viewsData = ArrayList<NodeEntity>()
    var tableModeItem = TableModeItem()
    var viewId = ""
    var selectedNode: NodeEntity? = null
    var selectedIndex = 0
    val selectedIndexLiveData = MutableLiveData<Int>()
    val permissionLiveData = MutableLiveData<NodeAllPermissionInfo>()
    val nodeLiveData = MutableLiveData<NodeEntity?>()
    val viewsLiveData = MutableLiveData<List<NodeEntity>?>()
    val nodeOutputLiveData = MutableLiveData<Pair<Boolean, NodeOutputType>>()

    val currentViewId: String
        get() = viewId

    /**
     * Must run on the main thread, because refreshSelection sets LiveData values directly.
     */
    fun selectView(id: String) {
        this.viewId = id
        refreshSelection()
        updateLastView(this.viewId)
    }

    /**
     * Keeps the current viewId only if it is among the new views; otherwise chooseDefaultView
     * picks one. Either way the selection and mode are recomputed.
     */
    fun loadNodeViews(viewsData: List<NodeEntity>) {
        this.viewsData.clear()
        this.viewsData.addAll(viewsData)
        if (!TextUtils.isEmpty(viewId)) {
            val simpleList = viewsData.filter {
                it.id == viewId
            }
            if (simpleList.isEmpty()) {
                chooseDefaultView()
            }
        } else {
            chooseDefaultView()
        }
        refreshSelection()
        Logger.log("NodeViewModel", "loadNodeViews node = $currentNode")
    }

    /**
     * Updates the mode in memory right away and on the selected node, then saves it for the view
     * asynchronously.
     */
    fun setTableMode(type: TableModeType) {
        tableModeItem.type = type
        collaborate =
            (type == TableModeType.COLLABORATE)
        modeLiveData.value = Pair(viewId, collaborate)
        // "2" marks a collaborative view, "1" a personal one
        val modelInfo = if (collaborate) "2" else "1"
        selectedNode?.localModeInfo = modelInfo
        updateViewMode(viewId, modelInfo)
    }

    /**
     * The last-viewed id is stored on the table node (nodeId), not on the view, and the in-memory
     * currentNode is updated even if no database row exists.
     */
    fun updateLastView(lastView: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val record = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
                currentNode?.localLastViewId = lastView
                if (record != null) {
                    record.localLastViewId = lastView
                    DatabaseProvider.database.nodeDao().update(record)
                    Logger.log("NodeViewModel", "updateNodeLastView result = $record")
                }
            } catch (e: Exception) {
                Logger.error("NodeViewModel",e)
            }
        }
    }



    /**
     * If no view matches viewId, selectedNode and selectedIndex keep their previous values, so the
     * mode below may come from a stale node.
     */
    open fun refreshSelection() {
        val count = viewsData.size
        for (i in 0 until count) {
            val node = viewsData[i]
            if (node.id == viewId) {
                selectedNode = node
                selectedIndex = i
                selectedIndexLiveData.value = i
                node.selected = true
            } else {
                node.selected = false
            }
        }
        // Only "1" means personal; a null node or any other value falls back to collaborative.
        if (selectedNode?.localModeInfo == "1") {
            collaborate = false
            tableModeItem.type = TableModeType.PERSONAL
        } else {
            collaborate = true
            tableModeItem.type = TableModeType.COLLABORATE
        }
        modeLiveData.value = Pair(viewId, collaborate)
    }

    /**
     * The ids are checked in turn, each able to override the one before. With views [a, b, c],
     * tableMeta b and localLastViewId c, the result is c. If the last viewed id is d, which is not
     * in the list, the result is b. With an empty list and no matches the result is "".
     */
    fun chooseDefaultView() {
        viewId = viewsData.firstOrNull()?.id ?: ""
        val ids = viewsData.map { it.id }
        Logger.log("NodeViewModel", "loadNodeViews viewId = $viewId")
        // Throws if loadNode has not yet stored a node; loadNodeViews is expected to be called
        // only after nodeLiveData reports a node.
        val currentNode = currentNode!!
        // The table's own view wins over the first one, the last viewed one wins over both
        if (currentNode.tableMeta.isNotEmpty()) {
            if (ids.contains(currentNode.tableMeta)) {
                viewId = currentNode.tableMeta
                Logger.log("NodeViewModel", "loadNodeViews viewId = ${currentNode.tableMeta}")
            }
        }
        if (currentNode.localLastViewId.isNotEmpty()) {
            if (ids.contains(currentNode.localLastViewId)) {
                viewId = currentNode.localLastViewId
                Logger.log(
                    "NodeViewModel",
                    "loadNodeViews viewId = ${currentNode.localLastViewId}"
                )
            }
        }
    }

    /**
     * Looks up the view's own row by viewId, not the table node, and saves the mode string on it.
     */
    fun updateViewMode(viewId: String, mode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val record = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, viewId)
                if (record != null) {
                    record.localModeInfo = mode
                    DatabaseProvider.database.nodeDao().update(record)
                    Logger.log("NodeViewModel", "updateViewMode result = $record")
                }
                // Runs even when no local row was found; its failure is only logged.
                FeedFollowApi.setLastViewed(workspaceId, nodeId, viewId)
            } catch (e: Exception) {
                Logger.error("NodeViewModel",e)
            }
        }
    }


    /**
     * The sub-node views are queried in the same IO coroutine before nodeLiveData is posted, so
     * viewsLiveData may be posted first.
     */
    fun loadNode(workspaceId: String, nodeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
                Logger.log("NodeViewModel", "loadNodeInfo result = $result")
                if(null != result){
                    currentNode = result
                    Logger.log("NodeViewModel", "loadNodeInfo subNodes = ${result.subNodes} loadNodeViews")
                    fetchNodeViews(workspaceId, result.subNodes)
                }
                // Posted even when no row matched, so observers must handle null as "not found".
                nodeLiveData.postValue(result)
            } catch (e: Exception) {
                Logger.error("NodeViewModel",e)
                nodeLiveData.postValue(null)
            }
        }
    }

    /**
     * Blocking database call with no dispatcher switch of its own, so it must not be called on the
     * main thread; it is used from loadNode's IO coroutine.
     */
    fun fetchNodeViews(workspaceId: String, subNodes: List<String>) {
        try {
            val result = DatabaseProvider.database.nodeDao().findByWorkspaceAndIds(workspaceId, subNodes)
            Logger.log("NodeViewModel", "loadNodeViews result = $result")
            viewsLiveData.postValue(result)
        } catch (e: Exception) {
            Logger.error("NodeViewModel",e)
            viewsLiveData.postValue(null)
        }
    }

    fun postNodeOutput(nodeType: NodeOutputType, collaborate: Boolean = false) {
        nodeOutputLiveData.value = Pair(collaborate, nodeType)
    }

    /**
     * Only stores identifiers and must precede any call that saves state; it does not load
     * anything.
     */
    fun init(workspaceId:String,nodeId:String,initViewId:String){
        this.workspaceId = workspaceId
        this.nodeId = nodeId
        this.viewId = initViewId
    }

    companion object
}
