/*
 * Loads workspace nodes and history on background dispatchers and publishes them, along with a
 * page state, through LiveData for a file-list screen. There are three tree views: the root tree,
 * the favorites and a single folder's contents. Each fetches a top level and then expands it
 * breadth-first, splicing every loaded child list into one flat list directly after its parent,
 * with depth set for indentation. Expansion is decided by a flag on each node, or by per-workspace
 * prefs when the user opens a folder, and DataCenterHandler then records the parent as expanded.
 * loadLastViewedWorkspace chains startup: open the cached workspace, load its root tree, refresh
 * the user and name, then ask WorkspaceCenter to refresh.
 */
package app.filelist

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datacenter.CollaboratorCache
import app.datacenter.DataCenterHandler
import app.datacenter.WorkspacePrefs
import app.database.DatabaseProvider
import app.file.table.NodeTreeAdapter
import app.util.CommonUtils
import app.util.Logger
import account.UserCenter
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceNameEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class FileListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Loaders first set FIRST_LOADING or MORE_LOADING here. When they finish they post CONTENT,
     * EMPTY or ERROR.
     */
    val viewState = MutableLiveData<PageState>()
    /**
     * Only ever set to false in this class, when a child load or collapse starts.
     */
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Flat list in display order, where a folder's loaded children follow it directly. loadFolder
     * places the opened folder itself at index 0 as a header.
     */
    val nodes = MutableLiveData<List<NodeEntity>>()
    val histories = MutableLiveData<List<HistoryEntity>>()
    /**
     * Set by loadFolder before that folder's children are fetched.
     */
    val currentNode = MutableLiveData<NodeEntity>()

    fun refreshWorkspace() {
        Logger.log("DataCenterHandler", "refreshWorkSpace updateWorkSpace")
        // Always refreshes the workspace WorkspaceCenter currently marks as current.
        DataCenterHandler.updateWorkspace(WorkspaceCenter.INSTANCE.curWorkspaceId)
    }

    /**
     * Stamps the entry with the server time and writes it back on the IO dispatcher. Failures are
     * only logged, so callers get no signal.
     */
    fun updateHistory(history: HistoryEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    history.timestampInfo = CommonUtils.serverTime
                    DatabaseProvider.getDatabase().historyDao().insertAll(arrayListOf(history))
                } catch (e: Exception) {
                    Logger.logException("FileListViewModel", e)
                }
            }
        }
    }

    /**
     * Records a visit to a node in the current workspace, copying the node's display fields and
     * the server time onto a history entity.
     */
    fun saveHistory(data: NodeEntity) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val workspaceCenter = WorkspaceCenter.INSTANCE
                    val dao = DatabaseProvider.getDatabase().historyDao()
                    // Reuses the stored entity for this workspace and node when there is one, so a
                    // repeat visit writes that entity back with fresh values; otherwise a new
                    // HistoryEntity is filled in.
                    val history = dao.getByWorkspaceAndNode(workspaceCenter.curWorkspaceId, data.id) ?: HistoryEntity()
                    history.run {
                        icon = data.icon
                        isFavor = data.isFavor
                        name = data.name
                        nodeId = data.id
                        workspaceId = workspaceCenter.curWorkspaceId
                        timestampInfo = CommonUtils.serverTime
                        type = data.type
                    }
                    DatabaseProvider.getDatabase().historyDao().insertAll(arrayListOf(history))
                } catch (e: Exception) {
                    Logger.logException("FileListViewModel", e)
                }
            }
        }
    }

    /**
     * Launched on viewModelScope, so the delete is tied to this ViewModel and is cancelled when it
     * is cleared.
     */
    fun deleteNode(mNodeId: String) {
        viewModelScope.launch {
            DataCenterHandler.deleteNode(mNodeId)
        }
    }

    /**
     * Collapses parentNode rather than loading anything: it clears the expansion flag that matches
     * the filter. The two .value writes are synchronous, so this must be called on the main
     * thread.
     */
    fun loadChildrenByType(parentNode: NodeEntity, type: SearchFilter) {
        viewState.value = PageState.MORE_LOADING
        refreshing.value = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (type) {
                    SearchFilter.ALL -> DataCenterHandler.clearAllExpanded(parentNode.id)
                    SearchFilter.FAVOR -> DataCenterHandler.clearFavorExpanded(parentNode.id)
                    SearchFilter.DETAIL -> DataCenterHandler.clearDetailExpanded(parentNode.id)
                }
            } catch (e: Exception) {
                Logger.logException("FileListViewModel", e)
            } finally {
                // Posted in finally so the loading state ends even when clearing throws.
                viewState.postValue(PageState.CONTENT)
            }
        }
    }

    // Level by level, loads the children of every folder accepted by shouldExpand
    // and inserts them into allNodes right after their parent.
    private suspend fun expandNodes(
        folders: List<NodeEntity>,
        allNodes: ArrayList<NodeEntity>,
        shouldExpand: (NodeEntity) -> Boolean
    ) {
        // Copied because list is reassigned to each next level while folders stays untouched.
        var list: List<NodeEntity> = ArrayList(folders)
        // One buffer is reused for every level; it collects the flagged child folders that the
        // next pass will expand.
        var collectedList: MutableList<NodeEntity> = mutableListOf()
        while (list.isNotEmpty()) {
            // Safe only because the line that sets list copies the buffer; without that copy,
            // clearing here would empty the list being walked.
            collectedList.clear()
            list.forEach { item ->
                if (item.type == NodeOutputType.FOLDER) {
                    if (shouldExpand(item)) {
                        val children = DataCenterHandler.getChildNodes(item.id)
                        item.children.clear()
                        item.children.addAll(children)
                        // Children land right after their parent's current position, found by id.
                        // Example: allNodes [A,B], A has children a1,a2 gives [A,a1,a2,B]; if a1
                        // then has x, the next level gives [A,a1,x,a2,B].
                        allNodes.addAll(indexOfNode(allNodes, item) + 1, children)
                        children.forEach { child ->
                            if (child.type == NodeOutputType.FOLDER && shouldExpand(child)) {
                                collectedList.add(child)
                            }
                            // Set for every child, files included, one deeper than the parent;
                            // roots start at 0.
                            child.depth = item.depth + 1
                        }
                    }
                }
            }
            list = ArrayList(collectedList)
        }
    }

    /**
     * Matches by id, not by reference, and returns the first match or -1.
     */
    private fun indexOfNode(nodes: List<NodeEntity>, node: NodeEntity): Int {
        return nodes.indexOfFirst { n -> n.id == node.id }
    }

    /**
     * Applies only when the workspace's cached collaborator map contains the signed-in user's id.
     * The profile fields are then copied onto UserCenter's user and UserInfoUpdateEvent is posted.
     */
    private fun updateUserFromCache(workspaceId: String) {
        val userMap = CollaboratorCache.allUserMapsByWorkspace.get(workspaceId)
        if (userMap != null) {
            UserCenter.instance.let { ui ->
                val user = userMap[ui.userId]
                if (user != null) {
                    ui.user?.run {
                        color = user.color
                        nickName = user.nickName
                        email = user.email
                        openId = user.openId
                        phoneNumber = user.phoneNumber
                        image = user.image
                        smallImage = user.smallImage
                    }
                    // Posted whenever the cached user was found, even if UserCenter holds no user
                    // object to update.
                    EventBus.getDefault().post(UserInfoUpdateEvent())
                }
            }
        }
    }

    private fun postWorkspaceName(workspaceIdLoadCache: String) {
        val name = WorkspacePrefs.getWorkspaceName(workspaceIdLoadCache)
        // No event is sent when no name is stored for the workspace.
        if (!TextUtils.isEmpty(name)) {
            EventBus.getDefault().post(WorkspaceNameEvent(name))
        }
    }

    fun loadInitialNodes() {
        viewState.postValue(PageState.FIRST_LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Roots are depth 0. Descendants are expanded wherever allExpanded is set.
                val rootNodes = DataCenterHandler.getRootNodes()
                rootNodes.forEach { it.depth = 0 }
                val children = ArrayList(rootNodes)
                expandNodes(rootNodes, children) { it.allExpanded }
                // Nodes are posted before the state. EMPTY is judged from the roots alone, which
                // matches the full list because expansion only adds children of existing roots.
                nodes.postValue(children)
                if (rootNodes.isEmpty()) {
                    viewState.postValue(PageState.EMPTY)
                } else {
                    viewState.postValue(PageState.CONTENT)
                }
            } catch (e: Exception) {
                // Any failure shows ERROR and leaves nodes at its previous value.
                viewState.postValue(PageState.ERROR)
            }
        }
    }

    fun loadLastViewedWorkspace() {
        viewModelScope.launch {
            val workspaceIdLoadCache = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
            // With no workspace remembered locally, only the workspace list refresh is requested
            // and nothing is loaded from cache.
            if (TextUtils.isEmpty(workspaceIdLoadCache)) {
                Logger.log("DataCenterHandler", "loadCacheInit WorkspaceCenter.updateWorkspaces")
                WorkspaceCenter.INSTANCE.updateWorkspaces()
                return@launch
            }
            try {
                DataCenterHandler.initWorkspaceWithCache(workspaceIdLoadCache)
                // loadInitialNodes starts its own IO coroutine and returns at once, so the user
                // and name updates below do not wait for the tree.
                loadInitialNodes()
                updateUserFromCache(workspaceIdLoadCache)
                postWorkspaceName(workspaceIdLoadCache)
            } catch (e: Exception) {
                Logger.logException("FileListViewModel", e)
            }
            Logger.log("DataCenterHandler", "loadCacheInit updateWorkSpace")
            Logger.log("DataCenterHandler", "loadCacheInit WorkspaceCenter.updateWorkspaces")
            // Reached after both success and a logged failure, so the refresh is always requested
            // once a cached workspace id exists.
            WorkspaceCenter.INSTANCE.updateWorkspaces()
        }
    }

    /**
     * Same flow as loadInitialNodes, but for favorites, with expansion following favorExpanded.
     */
    fun loadFavorites() {
        viewState.postValue(PageState.FIRST_LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val favorites = DataCenterHandler.getFavorNodes()
                favorites.forEach { it.depth = 0 }
                val children = ArrayList(favorites)
                expandNodes(favorites, children) { it.favorExpanded }
                nodes.postValue(children)
                if (children.isEmpty()) {
                    viewState.postValue(PageState.EMPTY)
                } else {
                    viewState.postValue(PageState.CONTENT)
                }
            } catch (e: Exception) {
                viewState.postValue(PageState.ERROR)
            }
        }
    }

    /**
     * Expands parentNode when the user opens it. It loads the whole subtree of already-flagged
     * descendants breadth-first and inserts it into the adapter below position. parentNode itself
     * is not part of the inserted list.
     */
    fun loadMoreChildren(
        adapter: NodeTreeAdapter,
        position: Int,
        parentNode: NodeEntity,
        type: SearchFilter
    ) {
        // Synchronous LiveData writes, so this must be called on the main thread.
        viewState.value = PageState.MORE_LOADING
        refreshing.value = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val allChildren = ArrayList<NodeEntity>()
                var list: MutableList<NodeEntity> = mutableListOf(parentNode)
                while (list.isNotEmpty()) {
                    // Snapshot of the current level, because list is cleared and refilled with the
                    // next level inside this loop.
                    val tempList = mutableListOf<NodeEntity>().apply { addAll(list) }
                    list.clear()
                    tempList.forEach { tmpNode ->
                        val children = DataCenterHandler.getChildNodes(tmpNode.id)
                        children.forEach { child -> child.depth = tmpNode.depth + 1 }
                        tmpNode.children.clear()
                        tmpNode.children.addAll(children)
                        tmpNode.childCount = children.size
                        // parentNode has no entry in allChildren, so its children start the list.
                        // Each later parent is found by id and its children are spliced after it.
                        // Example: P has [a,b] and flagged a has [x], which gives [a,x,b].
                        if (allChildren.isEmpty()) {
                            allChildren.addAll(children)
                        } else {
                            allChildren.addAll(indexOfNode(allChildren, tmpNode) + 1, children)
                        }
                        val workspaceId = WorkspaceCenter.INSTANCE.curWorkspaceId
                        children.forEach { child ->
                            if (child.type == NodeOutputType.FOLDER) {
                                // The prefs flag consulted, per workspace and node id, depends on
                                // the filter the tree was opened under.
                                when (type) {
                                    SearchFilter.ALL -> {
                                        if (WorkspacePrefs.isAllFlagSet(workspaceId, child.id)) {
                                            list.add(child)
                                        }
                                    }

                                    SearchFilter.FAVOR -> {
                                        if (WorkspacePrefs.isFavorFlagSet(workspaceId, child.id)) {
                                            list.add(child)
                                        }
                                    }

                                    SearchFilter.DETAIL -> {
                                        if (WorkspacePrefs.isDetailFlagSet(workspaceId, child.id)) {
                                            list.add(child)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // Marks the parent expanded in the store matching the filter. This mirrors the
                // clear calls in loadChildrenByType.
                when (type) {
                    SearchFilter.ALL -> DataCenterHandler.setAllExpanded(parentNode.id)
                    SearchFilter.FAVOR -> DataCenterHandler.setFavorExpanded(parentNode.id)
                    SearchFilter.DETAIL -> DataCenterHandler.setDetailExpanded(parentNode.id)
                }
                // The adapter is a UI object, so the insert switches to the main dispatcher.
                withContext(Dispatchers.Main) {
                    adapter.insertChildren(position, allChildren)
                }
            } catch (e: Exception) {
                Logger.logException("FileListViewModel", e)
            } finally {
                // In finally, so the loading state ends even when a fetch throws.
                viewState.postValue(PageState.CONTENT)
            }
        }
    }

    fun loadFolder(folderId: String) {
        viewState.postValue(PageState.FIRST_LOADING)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val folder = DataCenterHandler.getNode(folderId)
                    // Only folders can be opened. Any other node type yields ERROR and publishes
                    // no nodes.
                    if (folder.type == NodeOutputType.FOLDER) {
                        folder.isHeader = true
                        currentNode.postValue(folder)
                        val children = DataCenterHandler.getChildNodes(folderId)
                        children.forEach { it.depth = 0 }
                        val newChildren = ArrayList(children)
                        // The folder's children start at depth 0 and expand where detailExpanded
                        // is set.
                        expandNodes(children, newChildren) { it.detailExpanded }
                        // The state is decided before the header is prepended, so an empty folder
                        // shows EMPTY even though nodes still carries the folder at index 0.
                        if (newChildren.isEmpty()) {
                            viewState.postValue(PageState.EMPTY)
                        } else {
                            viewState.postValue(PageState.CONTENT)
                        }
                        newChildren.add(0, folder)
                        nodes.postValue(newChildren)
                    } else {
                        viewState.postValue(PageState.ERROR)
                    }
                } catch (e: Exception) {
                    viewState.postValue(PageState.ERROR)
                }
            }
        }
    }

    fun loadHistory(id: String) {
        viewState.postValue(PageState.FIRST_LOADING)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Loads the history for the given workspace id, which may differ from the
                    // current one. The list is posted before the state is set.
                    val list = DatabaseProvider.getDatabase().historyDao().getAllByWorkspace(id)
                    histories.postValue(list)
                    if (list.isEmpty()) {
                        viewState.postValue(PageState.EMPTY)
                    } else {
                        viewState.postValue(PageState.CONTENT)
                    }
                } catch (e: Exception) {
                    viewState.postValue(PageState.ERROR)
                }
            }
        }
    }

    companion object
}
