/*
 * Keeps one workspace's node tree, favorites and collaborators in memory, and handles reads and
 * changes to them as messages on the Looper thread given to the constructor. Data comes either
 * from the network (UPDATE_WORKSPACE, then UPDATE_WORKSPACE_SUCCESS or FAILURE) or from the local
 * database. For the database path, LoadCacheTask builds a WorkspaceDataHolder on a worker thread
 * and INIT_WORKSPACE_WITH_CACHE_SUCCESS installs it. After a network load, SaveCacheTask writes
 * the new nodes and users to the database in throttled batches and then deletes stale node rows.
 * Node edits, favorite changes and expansion flags update the cache, then persist, then announce
 * the change on the default EventBus; shared state such as the current ids, the loading flag and
 * the workspace type lives in the companion.
 */
package app.datacenter

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.api.FavoriteApi
import app.database.DatabaseProvider
import app.node.serialization.GsonHelper
import app.scene.WorkspaceDataCenter
import app.ui.relateWorkspaceInfo
import util.Logger
import account.UserCenter
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.UserType
import com.norlavik.android.app.graphql.type.WorkspaceType
import com.norlavik.android.app.graphql.workspace.GetWorkSpaceInfoQuery
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.event.FavorListChangeEvent
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.UsersLoadedEvent
import com.norlavik.android.app.provider.event.WorkspaceCacheReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceNameEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceSaveReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceUpdateFailureEvent
import com.norlavik.android.app.provider.event.WorkspaceUpdateSuccessEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The cache fields below are private to this class and are used only by handleMessage and the
 * helpers it calls, so they are read and written on this handler's looper thread.
 */
class DataCenterHandler2(looper: Looper) : Handler(looper) {
    /**
     * The last workspace installed by a network or cache load. It is null until then and again
     * after CLEAR_CACHE, and its id decides whether a later cache result is ignored.
     */
    private var workspace: GetWorkSpaceInfoQuery.Workspace? = null
    /**
     * Every cached node keyed by its id, roots and children alike; the lookup used by the node,
     * favorite and expansion branches.
     */
    private var nodeById: MutableMap<String, NodeEntity> = HashMap()
    /**
     * Nodes with an empty parentId, kept sorted by orderInfo.
     */
    private var rootNodes: MutableList<NodeEntity> = mutableListOf()
    /**
     * Child lists keyed by parent node id, each kept sorted by orderInfo. A parent with no cached
     * children may have no entry at all, which GET_CHILD_NODES reports as an empty list.
     */
    private var childrenByParent: MutableMap<String, MutableList<NodeEntity>> = HashMap()
    /**
     * Favorited nodes kept sorted by favorOrder; the favorite branches check by id before adding,
     * so they list a node at most once.
     */
    private var favorNodes: MutableList<NodeEntity> = mutableListOf()
    /**
     * Workspace users. After a cache load this holds only those marked NORMAL and ACTIVE for the
     * workspace.
     */
    private var users: MutableList<UserEntity> = mutableListOf()
    /**
     * A single slot for a SET_FAVOR or CANCEL_FAVOR that arrived during a network load. A newer
     * one replaces an older one; it is re-sent when the load succeeds or fails, or dropped by
     * CLEAR_CACHE.
     */
    private var pendingMessage: Message? = null
    private lateinit var executor: Executor
    /**
     * The running or most recently started save, kept so that the next network load or CLEAR_CACHE
     * can cancel it.
     */
    private var loadTask: SaveCacheTask? = null

    init {
        // Two worker threads run the database work: SaveCacheTask, LoadCacheTask and the favorite
        // persistence jobs. A new save can therefore start while a cancelled one is still
        // finishing its current batch.
        executor = Executors.newFixedThreadPool(2)
    }

    /**
     * Dispatches on msg.what. Depending on the code, msg.obj holds a workspace id String, a
     * WorkspaceDataHolder, an error Pair or a NodeArgs. Most NodeArgs branches answer through
     * nodeArgs.listener even when they change nothing, and return emptyNode as a neutral result.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any exception is only logged at the end, including a ClassCastException from a wrong
        // msg.obj. In that case the branch's listener is not called.
        try {
            when (msg.what) {
                UPDATE_WORKSPACE -> {
                    // Only one network load runs at a time; a second request while loading is
                    // dropped, not queued.
                    if (workspaceLoading) {
                        Logger.info(
                            TAG,
                            "UPDATE_WORKSPACE Loading and another UPDATE_WORKSPACE comes, ignore!"
                        )
                        return
                    }
                    val workspaceId = msg.obj as String
                    WorkspaceDataCenter.fetchWorkspaceInfo(workspaceId, UserCenter.getInstanceLazy().userId)
                    // workspaceLoading is set before accurateWorkspaceId so that the setter stays
                    // silent here. The setter posts WorkspaceReadyEvent only when no load is
                    // running.
                    workspaceLoading = true
                    accurateWorkspaceId = workspaceId
                    Logger.info(TAG, "UPDATE_WORKSPACE start Loading workspaceId = $workspaceId")
                }

                UPDATE_WORKSPACE_SUCCESS -> {
                    // The holder's collections are adopted as they are, not copied, so later edits
                    // to the cache also change the holder's lists.
                    val workspaceData = msg.obj as WorkspaceDataHolder
                    this.workspace = workspaceData.workspace
                    this.nodeById = workspaceData.nodeMap
                    this.childrenByParent = workspaceData.childrenByParent
                    this.favorNodes = workspaceData.favorNodes
                    this.rootNodes = workspaceData.rootNodes
                    this.users = workspaceData.userList
                    // Cleared before accurateWorkspaceId is assigned, so the setter posts
                    // WorkspaceReadyEvent for the new id. The this.workspace!! reads below assume
                    // the holder carries a workspace; if it doesn't, they throw into the outer
                    // catch with loading already cleared.
                    workspaceLoading = false
                    curWorkspaceId = this.workspace!!.id
                    workspaceType = this.workspace!!.type ?: WorkspaceType.UNKNOWN__
                    // The type is persisted so that a later cache-only start can restore
                    // workspaceType without the network response.
                    WorkspacePrefs.setWorkspaceType(curWorkspaceId, workspaceType.name)
                    accurateWorkspaceId = this.workspace!!.id
                    // Collaborator lookups shared with other classes are filed under the workspace
                    // id, so entries for several workspaces can sit side by side in
                    // CollaboratorCache.
                    CollaboratorCache.userMapsByWorkspace[curWorkspaceId] = workspaceData.userMap
                    CollaboratorCache.userListsByWorkspace[curWorkspaceId] = this.users
                    CollaboratorCache.allUserMapsByWorkspace[curWorkspaceId] = workspaceData.allUsersById
                    CollaboratorCache.allUserListsByWorkspace[curWorkspaceId] = workspaceData.allUsers
                    CollaboratorCache.deptUsersByWorkspace[curWorkspaceId] = workspaceData.usersByGroup
                    // The name is stored so that the cache path can later post WorkspaceNameEvent
                    // from WorkspacePrefs.
                    WorkspacePrefs.setWorkspaceName(this.workspace!!.id, this.workspace!!.name)
                    EventBus.getDefault().post(WorkspaceNameEvent(this.workspace!!.name))
                    EventBus.getDefault().post(WorkspaceUpdateSuccessEvent(this.workspace!!.id))
                    EventBus.getDefault().post(UsersLoadedEvent())
                    TrackerCenter.INSTANCE.relateWorkspaceInfo()
                    Logger.info(
                        TAG,
                        "UPDATE_WORKSPACE_SUCCESS and post  WorkspaceUpdateSuccessEvent Loading workspaceId = $curWorkspaceId"
                    )
                    // A save still running for an earlier load is told to stop; the cancel takes
                    // effect at its next batch boundary. The new task saves the holder's
                    // filteredNodes and userList, not nodeMap.
                    loadTask?.cancel()
                    loadTask = SaveCacheTask(workspaceData.filteredNodes, workspaceData.userList, curWorkspaceId)
                    executor.execute(loadTask)
                    // The favorite request held back during the load goes back into the queue. It
                    // runs after this message, by which time workspaceLoading is false and
                    // curWorkspaceId is set.
                    pendingMessage?.let {
                        Logger.info(TAG, "UPDATE_WORKSPACE_SUCCESS and FOUND pendingMessage, send it")
                        sendMessage(it)
                        pendingMessage = null
                    }
                }

                UPDATE_WORKSPACE_FAILURE -> {
                    // The obj is a (code, message) pair, passed unchanged into
                    // WorkspaceUpdateFailureEvent.
                    val error = msg.obj as Pair<Int, String>
                    workspaceLoading = false
                    EventBus.getDefault().post(
                        WorkspaceUpdateFailureEvent(
                            error.first,
                            error.second
                        )
                    )
                    Logger.info(TAG, "UPDATE_WORKSPACE_FAILURE error = $error")
                    // The held request is re-sent on failure too, so it then runs against whatever
                    // workspace is still cached.
                    pendingMessage?.let {
                        Logger.info(TAG, "UPDATE_WORKSPACE_FAILURE and FOUND pendingMessage, send it")
                        sendMessage(it)
                        pendingMessage = null
                    }
                }

                CLEAR_CACHE -> {
                    // Drops everything held in memory and stops any pending save. curWorkspaceId
                    // is kept, and the event is posted for it so observers redraw from an empty
                    // cache.
                    workspace = null
                    nodeById.clear()
                    rootNodes.clear()
                    childrenByParent.clear()
                    favorNodes.clear()
                    // This list is the same object stored in
                    // CollaboratorCache.userListsByWorkspace for the workspace, so clearing it
                    // empties that entry as well.
                    users.clear()
                    workspaceLoading = false
                    pendingMessage = null
                    loadTask?.cancel()
                    loadTask = null
                    EventBus.getDefault().post(WorkspaceUpdateSuccessEvent(curWorkspaceId))
                }

                ADD_NODE -> {
                    // Here nodeArgs.id is the workspace id, not a node id. A request for another
                    // workspace, or one without a node, is acknowledged with emptyNode and
                    // otherwise ignored.
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val node = nodeArgs.node
                    if (TextUtils.isEmpty(nodeArgs.id) || nodeArgs.id != curWorkspaceId || node == null) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    // A node already cached under its id is not added twice, and the caller still
                    // gets onSuccess.
                    if (nodeById[node.id] != null) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    // The cache is updated first, so the event posted at the end sees the new
                    // node.
                    addNodeToCache(node)
                    val nodes = mutableListOf<NodeEntity>()
                    // When subNodes is non-empty, the node's children list is stored too, and the
                    // node itself goes last in the same insert. The database write runs on the
                    // looper thread.
                    if (!node.subNodes.isEmpty()) {
                        for (child in node.children!!) {
                            nodes.add(child)
                        }
                    }
                    nodes.add(node)
                    DatabaseProvider.getDatabase().nodeDao().insertAndReturnIds(nodes)
                    nodeArgs.listener.onSuccess(emptyNode)
                    EventBus.getDefault().post(WorkspaceUpdateSuccessEvent(curWorkspaceId))
                }

                REMOVE_NODE -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // For removal, nodeArgs.id is the node id. An empty or unknown id succeeds
                    // with no change.
                    if (TextUtils.isEmpty(nodeArgs.id)) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    if (nodeById[nodeArgs.id] == null) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    // The cache removal recurses into folder children, but only this node's own
                    // row is deleted from the database here.
                    removeNodeFromCache(nodeArgs.id)
                    DatabaseProvider.getDatabase().nodeDao().deleteByIds(mutableListOf(nodeArgs.id))
                    nodeArgs.listener.onSuccess(emptyNode)
                    EventBus.getDefault().post(WorkspaceUpdateSuccessEvent(curWorkspaceId))
                }

                // All six expansion codes share one helper, which switches on msg.what a second
                // time.
                SET_ALL_EXPANDED -> handleExpandedMessage(msg)
                CLEAR_ALL_EXPANDED -> handleExpandedMessage(msg)
                SET_DETAIL_EXPANDED -> handleExpandedMessage(msg)
                CLEAR_DETAIL_EXPANDED -> handleExpandedMessage(msg)
                SET_FAVOR_EXPANDED -> handleExpandedMessage(msg)
                CLEAR_FAVOR_EXPANDED -> handleExpandedMessage(msg)
                UPDATE_NODE_SHARE -> {
                    // Only shareId and saveable are copied onto the cached entity, which is then
                    // written back. An unknown node still gets onSuccess, with nothing stored.
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val node = nodeArgs.node
                    val cachedNode = if (node != null) nodeById[node.id] else null
                    if (node != null && cachedNode != null) {
                        cachedNode.shareId = node.shareId
                        cachedNode.saveable = node.saveable
                        DatabaseProvider.getDatabase().nodeDao().update(cachedNode)
                        Logger.info(TAG, "UPDATE_NODE_SHARE nodeArgs = $nodeArgs")
                    }
                    nodeArgs.listener.onSuccess(emptyNode)
                }

                INIT_WORKSPACE_WITH_CACHE -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // The database read is skipped only when this same workspace is current and
                    // all four collections hold data. An empty tree or empty user list triggers a
                    // fresh read.
                    if (!TextUtils.isEmpty(curWorkspaceId) &&
                        curWorkspaceId == nodeArgs.id &&
                        nodeById.isNotEmpty() && rootNodes.isNotEmpty() && childrenByParent.isNotEmpty() && users.isNotEmpty()
                    ) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        Logger.info(
                            TAG,
                            "INIT_WORKSPACE_WITH_CACHE and cache already loaded $nodeArgs"
                        )
                        return
                    }
                    Logger.info(TAG, "INIT_WORKSPACE_WITH_CACHE and start load cache $nodeArgs")
                    // LoadCacheTask builds a separate WorkspaceDataHolder on a worker thread.
                    // Nothing held by this handler changes until the SUCCESS branch runs here.
                    executor.execute(LoadCacheTask(nodeArgs))
                }

                INIT_WORKSPACE_WITH_CACHE_SUCCESS -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val workspaceData = nodeArgs.data
                    // nodeArgs.data is filled in by LoadCacheTask just before it reports success;
                    // null means no holder was attached.
                    if (workspaceData == null) {
                        nodeArgs.listener.onError(RuntimeException("Empty Cache"))
                        Logger.info(
                            TAG,
                            "INIT_WORKSPACE_WITH_CACHE_SUCCESS and empty cache $nodeArgs"
                        )
                        return
                    }
                    // Workspace data fetched from the network for this id is newer than the
                    // database contents, so it is kept.
                    if (this.workspace?.id == nodeArgs.id) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        Logger.info(
                            TAG,
                            "INIT_WORKSPACE_WITH_CACHE_SUCCESS and workspace already loaded $nodeArgs"
                        )
                        return
                    }
                    // From here on this mirrors UPDATE_WORKSPACE_SUCCESS, except that type and
                    // name come from WorkspacePrefs (saved by an earlier network load for this
                    // id). No SaveCacheTask starts, because the data came from the database.
                    this.workspace = workspaceData.workspace
                    this.nodeById = workspaceData.nodeMap
                    this.childrenByParent = workspaceData.childrenByParent
                    this.favorNodes = workspaceData.favorNodes
                    this.rootNodes = workspaceData.rootNodes
                    this.users = workspaceData.userList
                    curWorkspaceId = nodeArgs.id
                    workspaceType = WorkspacePrefs.getWorkspaceType(curWorkspaceId)
                    // workspaceLoading is not touched here. If a network load is running, the
                    // setter therefore posts no WorkspaceReadyEvent.
                    accurateWorkspaceId = nodeArgs.id
                    CollaboratorCache.userMapsByWorkspace[curWorkspaceId] = workspaceData.userMap
                    CollaboratorCache.userListsByWorkspace[curWorkspaceId] = this.users
                    CollaboratorCache.allUserMapsByWorkspace[curWorkspaceId] = workspaceData.allUsersById
                    CollaboratorCache.allUserListsByWorkspace[curWorkspaceId] = workspaceData.allUsers
                    CollaboratorCache.deptUsersByWorkspace[curWorkspaceId] = workspaceData.usersByGroup
                    // The listener is answered before any of the events below are posted.
                    nodeArgs.listener.onSuccess(emptyNode)
                    val workspaceName = WorkspacePrefs.getWorkspaceName(curWorkspaceId)
                    // A name is only available if an earlier network load stored one for this id.
                    if (!TextUtils.isEmpty(workspaceName)) {
                        EventBus.getDefault().post(WorkspaceNameEvent(workspaceName))
                    }
                    EventBus.getDefault().post(WorkspaceCacheReadyEvent(nodeArgs.id))
                    EventBus.getDefault().post(UsersLoadedEvent())
                    TrackerCenter.INSTANCE.relateWorkspaceInfo()
                    Logger.info(
                        TAG,
                        "INIT_WORKSPACE_WITH_CACHE_SUCCESS and cache FOUND $nodeArgs"
                    )
                }

                INIT_WORKSPACE_WITH_CACHE_FAILURE -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // Reached when the database had no nodes or no users for the workspace. The
                    // caller gets an error and the cache is left as it was.
                    nodeArgs.listener.onError(RuntimeException("Empty Cache"))
                    Logger.info(
                        TAG,
                        "INIT_WORKSPACE_WITH_CACHE_SUCCESS and cache FOUND $nodeArgs"
                    )
                }

                GET_ROOT_NODES -> {
                    val nodeArgs = msg.obj as NodeArgs<List<NodeEntity>>
                    try {
                        // The JSON round trip gives the caller freshly built NodeEntity objects.
                        // Edits on the result never reach the cached entities or the sorted lists.
                        val json = GsonHelper.getInstance().toJson(rootNodes)
                        val result: List<NodeEntity> = GsonHelper.getInstance().gson
                            .fromJson(json, object : TypeToken<List<NodeEntity>>() {}.type)
                        nodeArgs.listener.onSuccess(result)
                    } catch (e: Exception) {
                        nodeArgs.listener.onError(e)
                    }
                    Logger.info(TAG, "GET_ROOT_NODES nodeArgs = $nodeArgs")
                }

                GET_CHILD_NODES -> {
                    val nodeArgs = msg.obj as NodeArgs<List<NodeEntity>>
                    try {
                        // Here nodeArgs.id is the parent node id. A parent with no entry yields an
                        // empty list, not an error.
                        val children = childrenByParent[nodeArgs.id]
                        if (children == null) {
                            nodeArgs.listener.onSuccess(mutableListOf())
                        } else {
                            val json = GsonHelper.getInstance().toJson(children)
                            val result: List<NodeEntity> = GsonHelper.getInstance().gson
                                .fromJson(json, object : TypeToken<List<NodeEntity>>() {}.type)
                            nodeArgs.listener.onSuccess(result)
                        }
                    } catch (e: Exception) {
                        nodeArgs.listener.onError(e)
                    }
                    Logger.info(TAG, "GET_CHILD_NODES nodeArgs = $nodeArgs")
                }

                GET_FAVOR_NODES -> {
                    val nodeArgs = msg.obj as NodeArgs<List<NodeEntity>>
                    try {
                        // Copied the same way; the order follows favorOrder as kept in favorNodes.
                        val json = GsonHelper.getInstance().toJson(favorNodes)
                        val result: List<NodeEntity> = GsonHelper.getInstance().gson
                            .fromJson(json, object : TypeToken<List<NodeEntity>>() {}.type)
                        nodeArgs.listener.onSuccess(result)
                    } catch (e: Exception) {
                        nodeArgs.listener.onError(e)
                    }
                    Logger.info(TAG, "GET_FAVOR_NODES nodeArgs = $nodeArgs")
                }

                GET_NODE -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    try {
                        // An id that is not cached makes !! throw, and the caller receives that
                        // through onError.
                        val json = GsonHelper.getInstance().toJson(nodeById[nodeArgs.id]!!)
                        val result: NodeEntity = GsonHelper.getInstance()
                            .fromJson(json, NodeEntity::class.java)
                        nodeArgs.listener.onSuccess(result)
                    } catch (e: Exception) {
                        nodeArgs.listener.onError(e)
                    }
                    Logger.info(TAG, "GET_NODE nodeArgs = $nodeArgs")
                }

                SET_FAVOR -> {
                    if (workspaceLoading) {
                        // While a network load runs, the request is held in pendingMessage. A
                        // fresh Message is built because the Looper recycles msg once
                        // handleMessage returns, which would clear what and obj.
                        val pendingMessage = Message()
                        this.pendingMessage = pendingMessage
                        pendingMessage.what = msg.what
                        pendingMessage.obj = msg.obj
                        Logger.info(TAG, "SET_FAVOR workspace Loading, pend message")
                        return
                    }
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // The request is tied to curWorkspaceId as it is when this message runs. For a
                    // held request, that is the workspace installed by the load that just
                    // finished.
                    FavoriteApi.setFavorite(curWorkspaceId, nodeArgs)
                    Logger.info(TAG, "SET_FAVOR nodeArgs = $nodeArgs")
                }

                CANCEL_FAVOR -> {
                    if (workspaceLoading) {
                        val pendingMessage = Message()
                        this.pendingMessage = pendingMessage
                        pendingMessage.what = msg.what
                        pendingMessage.obj = msg.obj
                        Logger.info(TAG, "CANCEL_FAVOR workspace Loading, pend message")
                        return
                    }
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    FavoriteApi.cancelFavorite(curWorkspaceId, nodeArgs)
                    Logger.info(TAG, "CANCEL_FAVOR nodeArgs = $nodeArgs")
                }

                SET_FAVOR_SUCCESS -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // Here nodeArgs.id is the node id. A node no longer in the cache yields
                    // onError and no events.
                    val cachedNode = nodeById[nodeArgs.id]
                    if (cachedNode == null) {
                        nodeArgs.listener.onError(IllegalArgumentException("Node Id is not valid"))
                        Logger.info(TAG, "SET_FAVOR_SUCCESS Node Id is not valid")
                        return
                    }
                    cachedNode.isFavor = true
                    // Checked by id so that a repeated success does not list the node twice. The
                    // list is then re-sorted by favorOrder, where compareValues places a null
                    // order first.
                    val list = favorNodes.filter { it.id == cachedNode.id }
                    if (list.isNullOrEmpty()) {
                        favorNodes.add(cachedNode)
                        if (favorNodes.size > 1) {
                            favorNodes.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.favorOrder,
                                    o2.favorOrder
                                )
                            })
                        }
                    }
                    // The listener receives the cached instance itself, not a copy like the ones
                    // the GET branches return.
                    nodeArgs.listener.onSuccess(cachedNode)
                    EventBus.getDefault().post(FavorListChangeEvent())
                    EventBus.getDefault().post(FavorNodeChangeEvent(cachedNode))
                    Logger.info(
                        TAG,
                        "SET_FAVOR_SUCCESS nodeArgs = $nodeArgs, fire FavorListEvent and FavorNodeEvent"
                    )
                    // The node row and its history row are written on a worker thread after the
                    // events, so observers see the change before it is stored.
                    executor.execute(Runnable { onSetFavorSuccess(cachedNode) })
                }

                CANCEL_FAVOR_SUCCESS -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val cachedNode = nodeById[nodeArgs.id]
                    if (cachedNode == null) {
                        nodeArgs.listener.onError(IllegalArgumentException("Node Id is not valid"))
                        Logger.info(TAG, "CANCEL_FAVOR_SUCCESS Node Id is not valid")
                        return
                    }
                    cachedNode.isFavor = false
                    // Removal here uses the entity's equals(), whereas removeNodeFromCache matches
                    // favorites by id.
                    favorNodes.remove(cachedNode)
                    nodeArgs.listener.onSuccess(cachedNode)
                    Logger.info(
                        TAG,
                        "CANCEL_FAVOR_SUCCESS nodeArgs = $nodeArgs, fire FavorListEvent and FavorNodeEvent"
                    )
                    EventBus.getDefault().post(FavorListChangeEvent())
                    EventBus.getDefault().post(FavorNodeChangeEvent(cachedNode))
                    executor.execute(Runnable { onCancelFavorSuccess(cachedNode) })
                }

                UPDATE_FAVOR -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val cachedNode = nodeById[nodeArgs.id]
                    val node = nodeArgs.node
                    if (cachedNode == null || node == null) {
                        nodeArgs.listener.onError(IllegalArgumentException("Node Id is not valid"))
                        Logger.info(TAG, "UPDATE_FAVOR Node Id is not valid")
                        return
                    }
                    // The lookup uses nodeArgs.id, while the new state comes from nodeArgs.node.
                    // When the node is un-favored its previous favorOrder stays; for example,
                    // favor=false with order 5 in the request leaves the cached order unchanged.
                    val favor = node.isFavor
                    val favorOrder = node.favorOrder
                    cachedNode.isFavor = favor
                    cachedNode.favorOrder = if (!favor) cachedNode.favorOrder else favorOrder
                    if (favor) {
                        val list = favorNodes.filter { it.id == cachedNode.id }
                        if (list.isNullOrEmpty()) {
                            favorNodes.add(cachedNode)
                            if (favorNodes.size > 1) {
                                favorNodes.sortWith(Comparator { o1, o2 ->
                                    compareValues(
                                        o1.favorOrder,
                                        o2.favorOrder
                                    )
                                })
                            }
                        }
                    } else {
                        favorNodes.remove(cachedNode)
                    }
                    nodeArgs.listener.onSuccess(cachedNode)
                    EventBus.getDefault().post(FavorListChangeEvent())
                    EventBus.getDefault().post(FavorNodeChangeEvent(cachedNode))
                    Logger.info(
                        TAG,
                        "UPDATE_FAVOR nodeArgs = $nodeArgs, fire FavorListEvent and FavorNodeEvent"
                    )
                    // favor is captured here, so the worker writes the flag decided by this
                    // message to the history row.
                    executor.execute(Runnable { onUpdateFavorSuccess(cachedNode, favor) })
                }

                SET_FAVOR_FAILURE, CANCEL_FAVOR_FAILURE -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    // Both failure codes end the same way; a missing throwable becomes a generic
                    // IllegalArgumentException.
                    nodeArgs.listener.onError(nodeArgs.throwable ?: IllegalArgumentException("Unknown reason"))
                    Logger.info(
                        TAG,
                        "CANCEL_FAVOR_FAILURE or SET_FAVOR_FAILURE nodeArgs = $nodeArgs"
                    )
                }

                UPDATE_NODE_INFO -> {
                    val nodeArgs = msg.obj as NodeArgs<NodeEntity>
                    val newNode = nodeArgs.node
                    // As in ADD_NODE, nodeArgs.id is the workspace id and the edited node is found
                    // by newNode.id. Requests that are stale or name an unknown node succeed with
                    // no change.
                    if (TextUtils.isEmpty(nodeArgs.id) || nodeArgs.id != curWorkspaceId || newNode == null) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    val cachedNode = nodeById[newNode.id]
                    if (cachedNode == null) {
                        nodeArgs.listener.onSuccess(emptyNode)
                        return
                    }
                    // Display fields are copied onto the cached instance, so every list holding it
                    // sees the change. parentId is handled separately below because changing it
                    // moves the node between lists.
                    cachedNode.color = newNode.color
                    cachedNode.cover = newNode.cover
                    cachedNode.description = newNode.description
                    cachedNode.icon = newNode.icon
                    cachedNode.orderInfo = newNode.orderInfo
                    cachedNode.name = newNode.name
                    // 1 root -> child
                    // 2 child -> root
                    // 3 child -> child
                    // 4 others
                    val cachedParentId = cachedNode.parentId
                    val newParentId = newNode.parentId
                    // Root stays root: only orderInfo can have changed, so the roots are
                    // re-sorted.
                    if (TextUtils.isEmpty(cachedParentId) && TextUtils.isEmpty(newParentId)) {
                        if (rootNodes.size > 1) {
                            rootNodes.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                    } else if (TextUtils.isEmpty(cachedParentId) && !TextUtils.isEmpty(newParentId)) {
                        // For example, a parent change from '' to 'A' removes the node from
                        // rootNodes and adds it to childrenByParent['A'], creating that list if
                        // absent, and then re-sorts it. requireNotNull cannot fail, because
                        // newParentId is non-empty in this branch.
                        rootNodes.remove(cachedNode)
                        cachedNode.parentId = newParentId
                        val siblings =
                            childrenByParent[newParentId] ?: mutableListOf<NodeEntity>().apply {
                                childrenByParent[requireNotNull(newParentId)] = this
                            }
                        siblings.add(cachedNode)
                        if (siblings.size > 1) {
                            siblings.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                    } else if (!TextUtils.isEmpty(cachedParentId) && TextUtils.isEmpty(newParentId)) {
                        // The parentId becomes an empty string, which every emptiness check here
                        // treats the same as null.
                        cachedNode.parentId = ""
                        rootNodes.add(cachedNode)
                        if (rootNodes.size > 1) {
                            rootNodes.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                        val siblings = childrenByParent[cachedParentId]
                        siblings?.remove(cachedNode)
                    } else if (cachedParentId != newParentId) {
                        // The node moves between two different parents: it is added and sorted
                        // into the new list first, then removed from the old one.
                        cachedNode.parentId = newParentId
                        val siblings =
                            childrenByParent[newParentId] ?: mutableListOf<NodeEntity>().apply {
                                childrenByParent[requireNotNull(newParentId)] = this
                            }
                        siblings.add(cachedNode)
                        if (siblings.size > 1) {
                            siblings.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                        val oldSiblings = childrenByParent[cachedParentId]
                        oldSiblings?.remove(cachedNode)
                    } else {
                        // Same parent: the siblings are re-sorted in case orderInfo changed.
                        val siblings = childrenByParent[newParentId]
                        if (siblings != null && siblings.size > 1) {
                            siblings.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                    }
                    // Persisted the same way as in ADD_NODE: newNode's children when subNodes is
                    // non-empty, then the cached node carrying the merged fields.
                    val nodes = mutableListOf<NodeEntity>()
                    if (!newNode.subNodes.isEmpty()) {
                        for (child in newNode.children!!) {
                            nodes.add(child)
                        }
                    }
                    nodes.add(cachedNode)
                    DatabaseProvider.getDatabase().nodeDao().insertAndReturnIds(nodes)
                    nodeArgs.listener.onSuccess(emptyNode)
                    EventBus.getDefault().post(WorkspaceUpdateSuccessEvent(curWorkspaceId))
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Removes a node from nodeById, rootNodes, its parent's child list and favorNodes, and lowers
     * the parent's childCount by one. It then detaches the node's own child list and repeats this
     * for every FOLDER child in it. For example, removing folder F that holds folder G removes
     * both. Only the in-memory cache changes.
     */
    private fun removeNodeFromCache(nodeId: String) {
        // An unknown id returns at once, so calling this twice for one id is harmless.
        val node = nodeById[nodeId] ?: return
        nodeById.remove(nodeId)
        var index = -1
        for (i in rootNodes.indices) {
            if (rootNodes[i].id == nodeId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            rootNodes.removeAt(index)
        }
        val parentId = node.parentId
        if (!TextUtils.isEmpty(parentId)) {
            val parentNode = nodeById[parentId]
            if (parentNode != null) {
                // The count is decremented rather than recomputed from the child list.
                parentNode.childCount = parentNode.childCount - 1
            }
            val children = childrenByParent[parentId]
            if (children != null) {
                var childIndex = -1
                for (i in children.indices) {
                    if (children[i].id == nodeId) {
                        childIndex = i
                        break
                    }
                }
                if (childIndex >= 0) {
                    children.removeAt(childIndex)
                }
            }
        }
        var favorIndex = -1
        for (i in favorNodes.indices) {
            if (favorNodes[i].id == nodeId) {
                favorIndex = i
                break
            }
        }
        if (favorIndex >= 0) {
            favorNodes.removeAt(favorIndex)
        }
        // The node's own child list is taken out of the map before recursing, so each nested
        // folder is visited once.
        val removed = childrenByParent.remove(nodeId)
        if (removed != null) {
            for (removeChild in removed) {
                if (removeChild.type == NodeOutputType.FOLDER) {
                    removeNodeFromCache(removeChild.id)
                }
            }
        }
    }

    /**
     * Puts a node into nodeById and into its root or sibling list, restoring the three expansion
     * flags from WorkspacePrefs. For a node with a parent, the children stored in the database
     * under it are then merged in. Folder children go through this same method; other children are
     * placed directly under childrenByParent[node.id], and favorites among them also go into
     * favorNodes. All database reads happen on the calling thread.
     */
    private fun addNodeToCache(node: NodeEntity) {
        nodeById[node.id] = node
        node.allExpanded = WorkspacePrefs.isAllFlagSet(curWorkspaceId, node.id)
        node.detailExpanded = WorkspacePrefs.isDetailFlagSet(curWorkspaceId, node.id)
        node.favorExpanded = WorkspacePrefs.isFavorFlagSet(curWorkspaceId, node.id)
        if (TextUtils.isEmpty(node.parentId)) {
            rootNodes.add(node)
        } else {
            val nodes = childrenByParent[node.parentId]
            // The node joins its parent's list only if that list already exists. The parent's
            // childCount is then set to the list size.
            if (nodes != null) {
                nodes.add(node)
                val cachedNode = nodeById[node.parentId]
                if (cachedNode != null) {
                    cachedNode.childCount = nodes.size
                }
                if (nodes.size > 1) {
                    nodes.sortWith(Comparator { o1, o2 -> compareValues(o1.orderInfo, o2.orderInfo) })
                }
            }
            val children = DatabaseProvider
                .getDatabase()
                .nodeDao()
                .findByWorkspaceAndParent(curWorkspaceId, node.id)
            if (children != null) {
                for (child in children) {
                    // Favorite children are appended and re-sorted by favorOrder, with no check
                    // for an id that is already listed.
                    if (child.isFavor) {
                        favorNodes.add(child)
                        if (favorNodes.size > 1) {
                            favorNodes.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.favorOrder,
                                    o2.favorOrder
                                )
                            })
                        }
                    }
                    if (child.type == NodeOutputType.FOLDER) {
                        addNodeToCache(child)
                    } else {
                        // This node's child list is created on the first non-folder child.
                        // node.childCount follows its size after each addition.
                        var subNodes = childrenByParent[node.id]
                        if (subNodes == null) {
                            subNodes = mutableListOf<NodeEntity>()
                            childrenByParent[node.id] = subNodes
                        }
                        nodeById[child.id] = child
                        child.allExpanded = WorkspacePrefs.isAllFlagSet(curWorkspaceId, child.id)
                        child.detailExpanded = WorkspacePrefs.isDetailFlagSet(curWorkspaceId, child.id)
                        child.favorExpanded = WorkspacePrefs.isFavorFlagSet(curWorkspaceId, child.id)
                        subNodes.add(child)
                        if (subNodes.size > 1) {
                            subNodes.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o1.orderInfo,
                                    o2.orderInfo
                                )
                            })
                        }
                        node.childCount = subNodes.size
                    }
                }
            }
        }
    }

    /**
     * Shared by the six expansion codes; here nodeArgs.id is the node id, and only cached folders
     * qualify. Each code writes its flag to WorkspacePrefs under curWorkspaceId and the node id,
     * then mirrors it on the cached entity. addNodeToCache and LoadCacheTask read these flags back
     * on the next load.
     */
    private fun handleExpandedMessage(message: Message) {
        val nodeArgs = message.obj as NodeArgs<NodeEntity>
        val nodeId = nodeArgs.id
        val cachedNode = nodeById[nodeId]
        if (cachedNode == null || !cachedNode.isFolder()) {
            nodeArgs.listener.onError(IllegalArgumentException("Node Id is not valid"))
            Logger.info(TAG, "SET EXPANDED Node Id is not valid nodeArgs = $nodeArgs")
            return
        }
        when (message.what) {
            SET_ALL_EXPANDED -> {
                WorkspacePrefs.setAllFlag(curWorkspaceId, nodeId)
                cachedNode.allExpanded = true
                Logger.info(TAG, "SET_ALL_EXPANDED nodeArgs = $nodeArgs")
            }

            CLEAR_ALL_EXPANDED -> {
                WorkspacePrefs.clearAllFlag(curWorkspaceId, nodeId)
                cachedNode.allExpanded = false
                Logger.info(TAG, "CLEAR_ALL_EXPANDED nodeArgs = $nodeArgs")
            }

            SET_DETAIL_EXPANDED -> {
                WorkspacePrefs.setDetailFlag(curWorkspaceId, nodeId)
                cachedNode.detailExpanded = true
                Logger.info(TAG, "SET_DETAIL_EXPANDED nodeArgs = $nodeArgs")
            }

            CLEAR_DETAIL_EXPANDED -> {
                WorkspacePrefs.clearDetailFlag(curWorkspaceId, nodeId)
                cachedNode.detailExpanded = false
                Logger.info(TAG, "CLEAR_DETAIL_EXPANDED nodeArgs = $nodeArgs")
            }

            SET_FAVOR_EXPANDED -> {
                WorkspacePrefs.setFavorFlag(curWorkspaceId, nodeId)
                cachedNode.favorExpanded = true
                Logger.info(TAG, "SET_FAVOR_EXPANDED nodeArgs = $nodeArgs")
            }

            CLEAR_FAVOR_EXPANDED -> {
                WorkspacePrefs.clearFavorFlag(curWorkspaceId, nodeId)
                cachedNode.favorExpanded = false
                Logger.info(TAG, "CLEAR_FAVOR_EXPANDED nodeArgs = $nodeArgs")
            }
        }
        // The listener receives the live cached node with the updated flag.
        nodeArgs.listener.onSuccess(cachedNode)
    }

    /**
     * Writes a snapshot of nodes and users to the database in batches, then deletes the
     * workspace's node rows whose ids are not in the snapshot, and posts WorkspaceSaveReadyEvent.
     * run() works on a worker thread, while cancel() is called from the looper thread.
     */
    private class SaveCacheTask(
        val nodes: List<NodeEntity>,
        val users: List<UserEntity>,
        val workspaceId: String
    ) : Runnable {
        /**
         * Volatile so the worker sees a cancel() issued on the looper thread.
         */
        @Volatile
        private var cancelled = false
        private var offset = 0
        /**
         * The number of rows per insert. Together with the 600 ms pause between batches, 450
         * nodes, for example, are written as 0-200, 200-400 and 400-450, with two pauses.
         */
        private val batchSize = 200
        override fun run() {
            // These ids are taken before any write, so the difference computed below covers only
            // rows that existed before this save.
            val oldNodes = ArrayList<String>(
                DatabaseProvider
                    .getDatabase()
                    .nodeDao()
                    .findIdsByWorkspace(workspaceId)
            )
            // The flag is checked once per batch. An empty list still makes one empty insert and
            // then ends, because offset already equals size.
            while (!cancelled) {
                var last = offset + batchSize
                if (last > nodes.size) {
                    last = nodes.size
                }
                Logger.info(
                    TAG,
                    "SaveCacheTask task save offset = $offset and last = $last, size = ${nodes.size}"
                )
                val subNodes = nodes.subList(offset, last)
                DatabaseProvider.getDatabase().nodeDao().insertAndReturnIds(subNodes)
                offset = last
                if (offset == nodes.size) {
                    Logger.info(
                        TAG,
                        "SaveCacheTask task complete offset = $offset, size = ${nodes.size}"
                    )
                    break
                } else {
                    Logger.info(
                        TAG,
                        "SaveCacheTask task sleep for a while offset = $offset, size = ${nodes.size}"
                    )
                    try {
                        // The pause spreads the writes out over time; an interrupt only cuts the
                        // pause short and the loop goes on.
                        Thread.sleep(600)
                    } catch (e: InterruptedException) {
                        Logger.error(TAG, e)
                    }
                }
            }

            // offset is reset and reused for the user pass.
            offset = 0
            while (!cancelled) {
                var last = offset + batchSize
                if (last > users.size) {
                    last = users.size
                }
                Logger.info(
                    TAG,
                    "SaveCacheTask task save userList offset = $offset and last = $last, size = ${users.size}"
                )
                val subUsers = users.subList(offset, last)
                DatabaseProvider.getDatabase().userDao().insertAll(subUsers)
                offset = last
                if (offset == users.size) {
                    Logger.info(
                        TAG,
                        "SaveCacheTask task userList complete offset = $offset, size = ${users.size}"
                    )
                    break
                } else {
                    Logger.info(
                        TAG,
                        "SaveCacheTask task userList sleep for a while offset = $offset, size = ${users.size}"
                    )
                    try {
                        Thread.sleep(600)
                    } catch (e: InterruptedException) {
                        Logger.error(TAG, e)
                    }
                }
            }

            // Cancellation only stops the two insert loops; this deletion and the event below
            // still run.
            Logger.info(TAG, "SaveCacheTask oldNodes size = ${oldNodes.size}")
            val newNodes = ArrayList<String>(nodes.size)
            for (node in nodes) {
                newNodes.add(node.id)
            }
            Logger.info(TAG, "SaveCacheTask newNodes size = ${newNodes.size}")
            // This is a set difference: old {a, b, c} minus new {b, c, d} leaves {a}, the only id
            // deleted.
            oldNodes.removeAll(newNodes)
            val removeNodes = oldNodes
            Logger.info(TAG, "SaveCacheTask removeNodes = $removeNodes, size = ${removeNodes.size}")
            DatabaseProvider.getDatabase().nodeDao().deleteByIds(removeNodes)
            EventBus.getDefault().post(WorkspaceSaveReadyEvent(workspaceId))
        }

        /**
         * Only sets the flag; a batch already in progress completes first.
         */
        fun cancel() {
            Logger.info(
                TAG,
                "SaveCacheTask task cancelled offset = $offset, size = ${nodes
                    .size}"
            )
            cancelled = true
        }
    }

    /**
     * Builds a WorkspaceDataHolder from the database for nodeArgs.id on a worker thread, attaches
     * it as nodeArgs.data, and reports through DataCenterHandler.initWorkspaceWithCacheSuccess. It
     * reports through initWorkspaceWithCacheFailure when nodes or users are missing. It also
     * rebuilds the CollaboratorCache entries of every other stored workspace; the handler writes
     * this workspace's entries when it installs the holder.
     */
    private class LoadCacheTask(val nodeArgs: NodeArgs<NodeEntity>) : Runnable {
        override fun run() {
            val workspaceId = nodeArgs.id
            val workspaceData = WorkspaceDataHolder()
            // These are local aliases of the holder's own collections, so filling them fills the
            // holder.
            val rootNodes = workspaceData.rootNodes
            val nodeMap = workspaceData.nodeMap
            val childrenByParent = workspaceData.childrenByParent
            val favorNodes = workspaceData.favorNodes
            val userList = workspaceData.userList
            val userMap = workspaceData.userMap
            val allUsers = workspaceData.allUsers
            val allUsersById = workspaceData.allUsersById
            val usersByGroup = workspaceData.usersByGroup

            val cacheNodes = DatabaseProvider
                .getDatabase()
                .nodeDao()
                .findByWorkspace(workspaceId)
            val cacheUsers = DatabaseProvider
                .getDatabase()
                .userDao()
                .findAllByWorkspace(workspaceId)
            // Both nodes and users are required; if either is empty, the cache counts as absent.
            if (cacheNodes.isEmpty() || cacheUsers.isEmpty()) {
                Logger.info(TAG, "LoadCacheTask cache nodes isEmpty id = $workspaceId")
                DataCenterHandler.initWorkspaceWithCacheFailure(nodeArgs)
                return
            }
            for (userEntity in cacheUsers) {
                val userTypeInfo = userEntity.userTypeInfo
                Logger.info(TAG, userTypeInfo)
                val statusInfo = userEntity.statusInfo
                Logger.info(TAG, statusInfo)
                // Membership is a substring test. For workspace w1, a user qualifies when
                // userTypeInfo contains 'w1=' followed by NORMAL's string form, and statusInfo
                // contains 'w1=' followed by ACTIVE's.
                val userTypeValue = "$workspaceId=${UserType.NORMAL}"
                Logger.info(TAG, userTypeValue)
                val statusValue = "$workspaceId=${MemberStatus.ACTIVE}"
                Logger.info(TAG, statusValue)

                val deptInfo = userEntity.deptInfo
                // Only this workspace's group ids are used. A user listed under several groups
                // appears in each group's list, whether or not the user is NORMAL and ACTIVE.
                val deptValues = parseValues(workspaceId, deptInfo)
                Logger.info(TAG, "$deptInfo $deptValues")
                if (!deptValues.isNullOrEmpty()) {
                    for (deptId in deptValues) {
                        var list = usersByGroup[deptId]
                        if (list == null) {
                            list = mutableListOf<UserEntity>()
                            usersByGroup[deptId] = list
                        }
                        list.add(userEntity)
                    }
                }

                // Only users with both the NORMAL type and the ACTIVE status entry for this
                // workspace go into userMap and userList. allUsersById and allUsers hold every
                // cached user.
                if (userTypeInfo.contains(userTypeValue) && statusInfo.contains(statusValue)) {
                    Logger.info(TAG, "user is normal and active")
                    userMap[userEntity.id] = userEntity
                    userList.add(userEntity)
                }
                allUsersById[userEntity.id] = userEntity
            }
            allUsers.addAll(cacheUsers)


            // The first pass fills nodeMap completely, so the second pass can find any parent
            // whatever order the rows came in.
            for (node in cacheNodes) {
                if (TextUtils.isEmpty(node.parentId)) {
                    rootNodes.add(node)
                }
                nodeMap[node.id] = node
                if (node.isFavor) {
                    favorNodes.add(node)
                }
                node.allExpanded = WorkspacePrefs.isAllFlagSet(workspaceId, node.id)
                node.detailExpanded = WorkspacePrefs.isDetailFlagSet(workspaceId, node.id)
                node.favorExpanded = WorkspacePrefs.isFavorFlagSet(workspaceId, node.id)
            }

            // The second pass builds the child lists. Each cached parent's childCount ends equal
            // to its list size; a parent that is not cached just gets a list with nobody counting
            // it.
            for (node in cacheNodes) {
                if (!TextUtils.isEmpty(node.parentId)) {
                    if (childrenByParent[node.parentId] == null) {
                        childrenByParent[node.parentId!!] = mutableListOf<NodeEntity>()
                    }
                    childrenByParent[node.parentId!!]!!.add(node)
                    val cachedNode = nodeMap[node.parentId]
                    if (cachedNode != null) {
                        cachedNode.childCount = childrenByParent[node.parentId!!]!!.size
                    }
                }
            }

            // Each list is sorted once, after all inserts, rather than after every add as the
            // handler's branches do.
            if (favorNodes.size > 1) {
                favorNodes.sortWith(Comparator { o1, o2 -> compareValues(o1.favorOrder, o2.favorOrder) })
            }
            for (node in childrenByParent.entries) {
                if (node.value.size > 1) {
                    val childNodes = node.value
                    childNodes.sortWith(Comparator { o1, o2 -> compareValues(o1.orderInfo, o2.orderInfo) })
                }
            }
            if (rootNodes.size > 1) {
                rootNodes.sortWith(Comparator { o1, o2 -> compareValues(o1.orderInfo, o2.orderInfo) })
            }
            // Set before the success call; this field is how the SUCCESS branch receives the data.
            nodeArgs.data = workspaceData
            Logger.info(TAG, "LoadCacheTask cache nodes load success id = $workspaceId")

            try {
                val workspaces = DatabaseProvider.getDatabase().workspaceDao().findAll()
                // A failure in this part, including a null workspace list, is logged, and the
                // success report below still follows.
                for (workspace in workspaces!!) {
                    if (workspace.id != workspaceId) {
                        val tempUserMap = HashMap<String, UserEntity>()
                        val tempUserList = mutableListOf<UserEntity>()
                        val tempUserMapById = HashMap<String, UserEntity>()
                        val tempUsersByGroup = HashMap<String, MutableList<UserEntity>>()
                        val userEntities =
                            DatabaseProvider.getDatabase().userDao().findAllByWorkspace(workspace.id)
                        // Same NORMAL and ACTIVE rule and group split as above, keyed by the other
                        // workspace's id.
                        for (userEntity in userEntities) {
                            val userTypeInfo = userEntity.userTypeInfo
                            Logger.info(TAG, "${workspace.id} $userTypeInfo")
                            val statusInfo = userEntity.statusInfo
                            Logger.info(TAG, "${workspace.id} $statusInfo")
                            val userTypeValue = "${workspace.id}=${UserType.NORMAL}"
                            Logger.info(TAG, "${workspace.id} $userTypeValue")
                            val statusValue = "${workspace.id}=${MemberStatus.ACTIVE}"
                            Logger.info(TAG, "${workspace.id} $statusValue")
                            if (userTypeInfo.contains(userTypeValue) && statusInfo.contains(statusValue)) {
                                Logger.info(TAG, "workspaceId = ${workspace.id} user is normal and active")
                                tempUserMap[userEntity.id] = userEntity
                                tempUserList.add(userEntity)
                            }
                            tempUserMapById[userEntity.id] = userEntity

                            val deptInfo = userEntity.deptInfo
                            val deptValues = parseValues(workspace.id, deptInfo)
                            Logger.info(
                                TAG,
                                "workspaceId = ${workspace.id} $deptInfo $deptValues"
                            )
                            if (!deptValues.isNullOrEmpty()) {
                                for (deptId in deptValues) {
                                    var list = tempUsersByGroup[deptId]
                                    if (list == null) {
                                        list = mutableListOf<UserEntity>()
                                        tempUsersByGroup[deptId] = list
                                    }
                                    list.add(userEntity)
                                }
                            }
                        }
                        CollaboratorCache.userMapsByWorkspace[workspace.id] = tempUserMap
                        CollaboratorCache.userListsByWorkspace[workspace.id] = tempUserList
                        CollaboratorCache.allUserMapsByWorkspace[workspace.id] = tempUserMapById
                        CollaboratorCache.allUserListsByWorkspace[workspace.id] = userEntities
                        CollaboratorCache.deptUsersByWorkspace[workspace.id] = tempUsersByGroup
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
            DataCenterHandler.initWorkspaceWithCacheSuccess(nodeArgs)
        }

        /**
         * Extracts the colon-separated values listed for one workspace from a comma-separated
         * 'id=v1:v2' string. For example, w1 with 'w2=d3,w1=d1:d2' gives [d1, d2]. Because the key
         * includes '=', w1 does not match 'w10=...'. Only the first item with the key is used, and
         * one containing a second '=' yields nothing. The result is never null, but values must
         * not be null.
         */
        fun parseValues(workspaceId: String, values: String?): MutableList<String>? {
            var values = values
            val key = "$workspaceId="
            Logger.info(TAG, "$values $key")
            val items = values!!.split(",")
            val answer = mutableListOf<String>()
            for (item in items) {
                if (item.startsWith(key)) {
                    val subItem = item.split("=")
                    if (subItem.size == 2) {
                        val subValues = subItem[1].split(":")
                        if (subValues != null && subValues.isNotEmpty()) {
                            for (subValue in subValues) {
                                answer.add(subValue)
                            }
                        }
                    }
                    break
                }
            }
            return answer
        }
    }

    /**
     * Message codes and shared state. Senders put these constants in msg.what, and the fields are
     * static so that callers can read them without a handler instance.
     */
    companion object {
        private const val TAG = "DataCenterHandler"
        /**
         * The codes come in groups: the 100s for workspace loading, 110-113 for favorite results,
         * the 200s for reads, the 300s for edits, 400 and 401 for removal and clearing, and 500
         * for adding.
         */
        const val UPDATE_WORKSPACE = 100
        const val UPDATE_WORKSPACE_SUCCESS = 101
        const val UPDATE_WORKSPACE_FAILURE = 102
        const val INIT_WORKSPACE_WITH_CACHE = 103
        const val INIT_WORKSPACE_WITH_CACHE_SUCCESS = 104
        const val INIT_WORKSPACE_WITH_CACHE_FAILURE = 105
        const val SET_FAVOR_SUCCESS = 110
        const val SET_FAVOR_FAILURE = 111
        const val CANCEL_FAVOR_SUCCESS = 112
        const val CANCEL_FAVOR_FAILURE = 113
        const val GET_ROOT_NODES = 200
        const val GET_CHILD_NODES = 201
        const val GET_FAVOR_NODES = 202
        const val GET_NODE = 203
        const val SET_FAVOR = 300
        const val CANCEL_FAVOR = 301
        const val SET_ALL_EXPANDED = 302
        const val CLEAR_ALL_EXPANDED = 303
        const val SET_DETAIL_EXPANDED = 304
        const val CLEAR_DETAIL_EXPANDED = 305
        const val SET_FAVOR_EXPANDED = 306
        const val CLEAR_FAVOR_EXPANDED = 307
        const val UPDATE_NODE_SHARE = 308
        const val UPDATE_NODE_INFO = 309
        const val UPDATE_FAVOR = 310
        const val REMOVE_NODE = 400
        const val CLEAR_CACHE = 401
        const val ADD_NODE = 500

        @Volatile
        var curWorkspaceId = ""
            set(value) {
                // This is the workspace the cache belongs to. The node-edit branches compare it
                // with nodeArgs.id, and it keys the WorkspacePrefs flags and database lookups.
                field = value
                Logger.info(TAG, "curWorkspaceId = $value")
            }

        //提示是否正在加载数据
        @Volatile
        private var workspaceLoading = false

        // 赋值后若不在加载中则发出 WorkspaceReadyEvent
        @Volatile
        var accurateWorkspaceId = ""
            set(value) {
                field = value
                Logger.info(TAG, "accurateWorkspaceId = $value")
                // Both load paths assign this field. Whether the event fires depends on
                // workspaceLoading at that moment, which is why the branches place the flag change
                // before or after this assignment.
                if (!isWorkspaceLoading()) {
                    EventBus.getDefault().post(WorkspaceReadyEvent(value))
                }
            }

        /**
         * Written only by this handler, from the network response or from WorkspacePrefs; it is
         * UNKNOWN__ when neither supplies a type.
         */
        @Volatile
        var workspaceType = WorkspaceType.UNKNOWN__
            private set

        /**
         * One shared placeholder handed to listeners when a branch has no node to return; every
         * caller receives this same instance.
         */
        private val emptyNode = NodeEntity()
        /**
         * Runs on a worker thread after SET_FAVOR_SUCCESS. If curWorkspaceId has a history row for
         * the node, that row is marked as favorite; then the node row is written. curWorkspaceId
         * is read when the job runs, not when it was queued.
         */
        fun onSetFavorSuccess(node: NodeEntity) {
            val historyEntity = DatabaseProvider.getDatabase().historyDao().getByWorkspaceAndNode(
                    curWorkspaceId, node.id)
            if (historyEntity != null) {
                historyEntity.isFavor = true
                DatabaseProvider.getDatabase().historyDao().update(historyEntity)
            }
            DatabaseProvider.getDatabase().nodeDao().update(node)
            Logger.info(TAG, "SET_FAVOR_SUCCESS update HistoryEntity and NodeEntity")
        }

        /**
         * Same as onSetFavorSuccess, except that it writes the given favor flag to the history
         * row.
         */
        fun onUpdateFavorSuccess(node: NodeEntity, favor: Boolean) {
            val historyEntity = DatabaseProvider.getDatabase().historyDao().getByWorkspaceAndNode(
                    curWorkspaceId, node.id)
            if (historyEntity != null) {
                historyEntity.isFavor = favor
                DatabaseProvider.getDatabase().historyDao().update(historyEntity)
            }
            DatabaseProvider.getDatabase().nodeDao().update(node)
            Logger.info(TAG, "UPDATE_FAVOR update HistoryEntity and NodeEntity")
        }

        /**
         * Clears the favorite flag on the node's history row, if one exists, then writes the node
         * row.
         */
        fun onCancelFavorSuccess(node: NodeEntity) {
            val historyEntity = DatabaseProvider.getDatabase().historyDao().getByWorkspaceAndNode(
                    curWorkspaceId, node.id)
            if (historyEntity != null) {
                historyEntity.isFavor = false
                DatabaseProvider.getDatabase().historyDao().update(historyEntity)
            }
            DatabaseProvider.getDatabase().nodeDao().update(node)
            Logger.info(TAG, "CANCEL_FAVOR_SUCCESS update HistoryEntity and NodeEntity")
        }

        /**
         * Public read access to the private loading flag; the accurateWorkspaceId setter uses it.
         */
        fun isWorkspaceLoading(): Boolean {
            return workspaceLoading
        }
    }
}
