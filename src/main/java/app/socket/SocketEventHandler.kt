/*
 * Tracks which socket rooms this client has joined and turns incoming socket events into local
 * database changes and EventBus posts. Join and leave requests go through joinRoom and leaveRoom,
 * which emit a payload from buildRoomPayload and record successful joins in joinedRooms. A join
 * made while the socket is disconnected is queued in pendingRooms, and rejoinRooms replays both
 * sets after reconnecting. dispatchEvent switches on the event sub type, casts the payload, and
 * either posts an event at once or writes nodes on an IO coroutine before posting. Room methods
 * are synchronized on this object, while dispatchEvent is not.
 */
package app.socket

import android.text.TextUtils
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.DashboardDeleteEvent
import com.norlavik.android.app.provider.event.FolderDeletedEvent
import com.norlavik.android.app.provider.event.NodeChangedEvent
import com.norlavik.android.app.provider.event.TableColumnCreateEvent
import com.norlavik.android.app.provider.event.TableColumnDeleteEvent
import com.norlavik.android.app.provider.event.TableColumnUpdateEvent
import com.norlavik.android.app.provider.event.TableDeletedEvent
import com.norlavik.android.app.provider.event.TableRowCreateEvent
import com.norlavik.android.app.provider.event.TableRowDeleteEvent
import com.norlavik.android.app.provider.event.TableRowUpdateEvent
import com.norlavik.android.app.provider.event.TableUpdateEvent
import com.norlavik.android.app.provider.event.TableViewCreateEvent
import com.norlavik.android.app.provider.event.TableViewDeleteEvent
import com.norlavik.android.app.provider.event.TableViewUpdateEvent
import com.norlavik.android.app.provider.event.TaskflowTaskCreateEvent
import com.norlavik.android.app.provider.event.TaskflowTaskUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceDeleteEvent
import com.norlavik.android.app.provider.event.WorkspaceNameEvent
import com.norlavik.android.app.provider.eventcenter.SocketEvent
import com.norlavik.android.app.provider.model.event.CustomViewType
import com.norlavik.android.app.provider.model.event.DashboardModel
import com.norlavik.android.app.provider.model.event.EventSubType
import com.norlavik.android.app.provider.model.event.FavoritesModel
import com.norlavik.android.app.provider.model.event.FolderModel
import com.norlavik.android.app.provider.model.event.NotificationModel
import com.norlavik.android.app.provider.model.event.RoomEmitModel
import com.norlavik.android.app.provider.model.event.RoomModel
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.model.event.TableModel
import com.norlavik.android.app.provider.model.event.TaskFlowTaskModel
import com.norlavik.android.app.provider.model.event.WorkspaceModel
import com.norlavik.android.app.provider.model.notification.NodeType
import com.norlavik.android.app.provider.model.notification.NotificationType
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.datacenter.DataCenterHandler
import app.badge.BadgeManager
import app.database.DatabaseProvider
import app.util.Logger
import app.util.appString
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object SocketEventHandler {
    /**
     * Rooms whose join was emitted without throwing. Every lookup in this object matches entries
     * by nodeId alone, ignoring room type and workspace.
     */
    private val joinedRooms = HashSet<RoomEmitModel>()
    /**
     * Join requests made while the socket was disconnected. rejoinRooms replays them and then
     * empties the set, and leaveAllRooms drops them without replaying.
     */
    private val pendingRooms = HashSet<RoomEmitModel>()

    /**
     * Room id of the user's own room. An empty value means it has not been captured yet.
     * captureUserRoom sets it and reset clears it.
     */
    private var userRoomId: String = ""

    /**
     * Rooms are left before the user room id is cleared, so a later captureUserRoom can record a
     * new value.
     */
    fun reset() {
        leaveAllRooms()

        userRoomId = ""
    }

    // leaveAllRooms 离开加入过的所有room
    @Synchronized
    fun leaveAllRooms() {
        // Iterates a copy because leaveRoom removes entries from joinedRooms, and changing the set
        // while iterating it directly would throw ConcurrentModificationException.
        val rooms = HashSet(joinedRooms)
        rooms.forEach {
            val nodeId = it.nodeId
            val nodType = it.nodeType
            val wspId = it.workspaceId
            // Entries with an empty node id, an empty workspace id or no room type are skipped and
            // get no leave emit. They are still dropped by the clear below.
            if (!TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(wspId) && nodType != null) {
                leaveRoom(nodeId!!, nodType, wspId)
            }
        }

        // Cleared whether or not each leave was emitted. leaveRoom emits nothing while
        // disconnected, and a throwing emit also leaves its entry behind, so this clear guarantees
        // an empty set afterwards.
        joinedRooms.clear()

        // 清理socket断开状态时未执行的的任务
        pendingRooms.clear()
    }

    /**
     * The current workspace id serves as both the room id and the workspace id. Nothing happens
     * when no workspace is selected.
     */
    fun joinWorkspaceRoom() {
        val wspId = WorkspaceCenter.INSTANCE.curWorkspaceId
        if (TextUtils.isEmpty(wspId)) {
            return
        }

        joinRoom(wspId, RoomType.WORKSPACE, wspId)
    }

    @Synchronized
    fun joinRoom(
        id: String,
        type: RoomType,
        wspId: String? = null,
        force: Boolean = false
    ) {
        // The force flag is not stored with a queued request, so rejoinRooms later replays it as a
        // normal, deduplicated join. A request queued with a null wspId keeps that null, and
        // rejoinRooms only replays entries with a non-empty workspace id.
        if (!SocketClient.instance.isConnected()) {
            // 如果 socket 断开状态，存储接口将要执行的task
            val task = RoomEmitModel(id, type, wspId)
            pendingRooms.add(task)
            return
        }

        // A null wspId falls back to the workspace that is current when the join is emitted, not
        // when the request was first made.
        val curWspId = wspId ?: WorkspaceCenter.INSTANCE.curWorkspaceId

        // Deduplicates by node id only. A room already recorded under any type or workspace counts
        // as joined unless force is set, which rejoinRooms uses to emit again after reconnecting.
        val rooms = joinedRooms.filter {
            it.nodeId == id
        }

        if (rooms.isNotEmpty() && !force) {
            return
        }

        // 加入Room
        try {
            val payload = buildRoomPayload(id, type, curWspId)
            SocketEvent.joinRoom.emit(payload)
            // The room is recorded only after emit returns normally. If building the payload or
            // emitting throws, the error is logged and joinedRooms is left unchanged.
            joinedRooms.add(RoomEmitModel(id, type, curWspId))
        } catch (e: Exception) {
            Logger.error("Socket.IO", e)
        }
    }

    @Synchronized
    fun leaveRoom(
        id: String,
        type: RoomType,
        wspId: String?
    ) {
        // While disconnected, nothing is emitted and joinedRooms is not touched, so the room stays
        // recorded.
        if (!SocketClient.instance.isConnected()) {
            // 如果socket 断开状态 不走接口逻辑
            return
        }

        val curWspId = wspId ?: WorkspaceCenter.INSTANCE.curWorkspaceId

        val rooms = joinedRooms.filter {
            it.nodeId == id
        }

        // A leave is emitted only for rooms this object recorded. Only the first entry with a
        // matching node id is removed.
        if (rooms.isNotEmpty()) {
            try {
                val payload = buildRoomPayload(id, type, curWspId)
                SocketEvent.leaveRoom.emit(payload)
                joinedRooms.remove(rooms.first())
            } catch (e: Exception) {
                Logger.error("Socket.IO", e)
            }
        }
    }

    /**
     * Builds the join/leave body. For example, ("w1", WORKSPACE, "w1") gives
     * {"entities":[{"id":"w1","type":"WORKSPACE"}],"workspaceId":"w1"}. The type is the enum
     * constant name. With org.json, putting a null wspId leaves the workspaceId key out.
     */
    private fun buildRoomPayload(
        nodeId: String,
        nodeType: RoomType,
        wspId: String?
    ): JSONObject {
        val entity = JSONObject()
        entity.put("id", nodeId)
        entity.put("type", nodeType.name)

        val entityArray = JSONArray()
        entityArray.put(entity)

        val payload = JSONObject()
        payload.put("entities", entityArray)
        payload.put("workspaceId", wspId)

        return payload
    }

    /**
     * Both ids must be present. Only the first room whose id equals the user id is kept, until
     * reset empties userRoomId again.
     */
    fun captureUserRoom(joinModel: RoomModel) {
        val roomId = joinModel.roomId ?: return
        val userId = joinModel.userId ?: return

        if (TextUtils.isEmpty(userRoomId) && roomId == userId) {
            // 加入了用户Room
            userRoomId = userId
        }
    }

    /**
     * Drops the record of a room without emitting anything, so a later joinRoom for the same node
     * id will emit again.
     */
    @Synchronized
    fun removeJoinedRoom(leftModel: RoomModel) {
        val roomId = leftModel.roomId ?: return

        val room = joinedRooms.firstOrNull { it.nodeId == roomId }
        if (room != null) {
            joinedRooms.remove(room)
        }
    }

    /**
     * A return inside any branch leaves the whole method. Every branch except NotificationCreated
     * casts with "as", so a payload of the wrong class throws ClassCastException to the caller.
     * Branches that read the current workspace before launching capture it on the calling thread.
     * The three view branches read it inside the coroutine instead.
     */
    fun dispatchEvent(eventSubTypes: EventSubType, payload: Any) {
        when (eventSubTypes) {
            EventSubType.NotificationCreated -> {
                Logger.info("Socket.IO", "NewNotification")
                if (payload is NotificationModel) {
                    // An invitation refreshes the currently selected workspace, whichever
                    // workspace the notification names.
                    if (payload.type == "INVITED_TO_NODE") {
                        Logger.info(
                            "Socket.IO",
                            "NewNotification ${payload.type}"
                        )
                        // 邀请用户触发工作空间数据更新
                        DataCenterHandler
                            .updateWorkspace(WorkspaceCenter.INSTANCE.curWorkspaceId)
                    }

                    if (payload.type == "REMOVED_FROM_NODE" ||
                        payload.type == "INVITED_TO_NODE"
                    ) {
                        // The node type and notification type are parsed from their enum constant
                        // names. An unknown name is logged and becomes null, which makes the check
                        // below drop the event.
                        val nodeTypeName = payload.data?.nodeType
                        val nodeType: NodeOutputType? = if (nodeTypeName != null) {
                            try {
                                enumValueOf<NodeOutputType>(nodeTypeName)
                            } catch (e: Exception) {
                                Logger.error("BaseExt", e)
                                null
                            }
                        } else {
                            null
                        }
                        val nodeId = payload.data?.nodeId ?: ""
                        val wspId = payload.data?.workspaceId ?: ""
                        val typeName = payload.type
                        val notificationType: NotificationType? = if (typeName != null) {
                            try {
                                enumValueOf<NotificationType>(typeName)
                            } catch (e: Exception) {
                                Logger.error("BaseExt", e)
                                null
                            }
                        } else {
                            null
                        }

                        // Nothing is posted or deleted unless both enums parsed and both the node
                        // id and workspace id are non-empty.
                        if (nodeType != null && !TextUtils.isEmpty(nodeId) &&
                            !TextUtils.isEmpty(wspId) && notificationType != null
                        ) {
                            // The change event is posted on the calling thread before the deletion
                            // coroutine is launched.
                            EventBus.getDefault()
                                .post(
                                    NodeChangedEvent(
                                        nodeId, nodeType, wspId,
                                        notificationType
                                    )
                                )
                            if (notificationType == NotificationType.REMOVED_FROM_NODE) {
                                // 移除用户时，删除本地节点数据
                                GlobalScope.launch(Dispatchers.IO) {
                                    // Nodes in the current workspace are removed through
                                    // DataCenterHandler. Nodes in any other workspace are deleted
                                    // straight from the DAO by id.
                                    if (wspId == WorkspaceCenter.INSTANCE.curWorkspaceId) {
                                        DataCenterHandler.deleteNode(nodeId)
                                    } else {
                                        val nodeIds = ArrayList<String>()
                                        nodeIds.add(nodeId)
                                        DatabaseProvider.database.nodeDao()
                                            .deleteByIds(nodeIds)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            EventSubType.NotificationsCount -> {
                Logger.info("Socket.IO", "UnreadNotificationCountByWorkspace")
                // Only triggers a badge sync; the payload is not read.
                BadgeManager.instance().syncBadge()
            }

            // isNullOrEmpty on the non-null id only tests for empty here, because a null id was
            // already turned into "".
            EventSubType.TableCreated -> {
                payload as TableModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val nodeId = payload.id ?: ""
                val table = payload.created

                if (nodeId.isNullOrEmpty() || table == null) {
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    // DASHBOARD, TASKFLOW and SYNC_TABLE map to their own output types. Any other
                    // node type, null included, is stored as TABLE.
                    val nodeType = when (table.nodeType) {
                        NodeType.DASHBOARD -> {
                            NodeOutputType.DASHBOARD
                        }
                        NodeType.TASKFLOW -> {
                            NodeOutputType.TASKFLOW
                        }
                        NodeType.SYNC_TABLE -> {
                            NodeOutputType.SYNC_TABLE
                        }
                        else -> {
                            NodeOutputType.TABLE
                        }
                    }
                    nodeEntity.type = nodeType
                    nodeEntity.id = nodeId
                    nodeEntity.name = table.name ?: ""
                    nodeEntity.color = table.color ?: ""
                    nodeEntity.icon = table.icon ?: ""
                    nodeEntity.description = table.description ?: ""
                    // The same fallback order value is used by every branch of this method
                    // whenever an order is missing.
                    nodeEntity.orderInfo = table.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = table.parentId ?: ""

                    // 按视图顺序创建视图节点
                    val viewOrder = table.viewsOrder
                    val views = payload.views
                    if (viewOrder != null && views != null) {
                        // The table's sub node list copies viewsOrder, so children are created in
                        // that order. A child is created for every listed id even when the views
                        // map lacks it. For example, with viewsOrder ["v1","v2"] and only v1 in
                        // views, v2 gets a child with no name or view type assigned.
                        val subNodeIds = ArrayList(viewOrder)
                        var viewEntity: NodeEntity
                        nodeEntity.subNodes = subNodeIds
                        nodeEntity.subNodes.forEach {
                            val view = views[it]
                            viewEntity = NodeEntity()
                            viewEntity.id = it
                            viewEntity.type = NodeOutputType.VIEW
                            viewEntity.parentId = nodeId
                            viewEntity.workspaceId = curWspId
                            view?.let {
                                viewEntity.name = it.created?.name ?: ""
                                // GRID, KANBAN, GALLERY and FORM map directly. A missing or other
                                // view type becomes UNKNOWN__.
                                viewEntity.viewType =
                                    when (view.created?.viewType) {
                                        CustomViewType.GRID -> {
                                            ViewType.GRID
                                        }
                                        CustomViewType.KANBAN -> {
                                            ViewType.KANBAN
                                        }
                                        CustomViewType.GALLERY -> {
                                            ViewType.GALLERY
                                        }
                                        CustomViewType.FORM -> {
                                            ViewType.FORM
                                        }
                                        else -> {
                                            ViewType.UNKNOWN__
                                        }
                                    }
                            }
                            nodeEntity.children.add(viewEntity)
                        }
                    }

                    // The workspace is set after the children are built, so addNode receives the
                    // complete node with its children attached.
                    nodeEntity.workspaceId = curWspId

                    DataCenterHandler.addNode(nodeEntity)
                }
            }

            // 表更新事件
            EventSubType.TableUpdated -> {
                payload as TableModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val nodeId = payload.id ?: ""

                val model = payload.updated

                if (nodeId.isNullOrEmpty() || model == null) {
                    return
                }

                // An update without a new value stops here, before any coroutine is launched.
                val table = model.new ?: return

                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    nodeEntity.id = nodeId
                    nodeEntity.name = table.name ?: ""
                    nodeEntity.color = table.color ?: ""
                    nodeEntity.icon = table.icon ?: ""
                    nodeEntity.description = table.description ?: ""
                    nodeEntity.orderInfo = table.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = table.parentId ?: ""
                    nodeEntity.workspaceId = curWspId

                    DataCenterHandler.updateNode(nodeEntity)
                    EventBus.getDefault().post(TableUpdateEvent(nodeEntity))
                }
            }

            // 视图创建事件
            EventSubType.ViewCreated -> {
                payload as TableViewCreateEvent
                GlobalScope.launch(Dispatchers.IO) {
                    val viewId = payload.viewId
                    val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                    val viewModel = payload.model

                    // 获取父节点
                    val tableNode =
                        DatabaseProvider.database.nodeDao()
                            .findByWorkspaceAndId(curWspId, payload.tableId)
                    // If the parent table is not stored locally, neither the view nor the table is
                    // written, and no event is posted.
                    if (tableNode != null) {
                        // 初始化视图本身数据
                        val viewNode = NodeEntity()
                        viewNode.id = viewId
                        viewNode.viewType =
                            when (viewModel.viewType) {
                                CustomViewType.KANBAN -> {
                                    ViewType.KANBAN
                                }
                                CustomViewType.FORM -> {
                                    ViewType.FORM
                                }
                                CustomViewType.GALLERY -> {
                                    ViewType.GALLERY
                                }
                                else -> {
                                    ViewType.GRID
                                }
                            }
                        viewNode.type = NodeOutputType.VIEW
                        viewNode.workspaceId = curWspId
                        viewNode.parentId = payload.tableId
                        viewNode.orderInfo = 9999999999999.0
                        viewNode.name =
                            viewModel.name ?: appString(R.string.noname_view)

                        // 更新父节点信息
                        val children = ArrayList(tableNode.subNodes)
                        children.add(viewId)
                        tableNode.subNodes = children

                        val nodes: ArrayList<NodeEntity> = ArrayList()
                        nodes.add(viewNode)
                        nodes.add(tableNode)

                        // The view row and the updated parent are written in one DAO call. The
                        // event is posted only after that write.
                        DatabaseProvider.database.nodeDao()
                            .insertAndReturnIds(nodes)

                        EventBus.getDefault().post(payload)
                    }
                }
            }
            // 视图更新事件
            EventSubType.ViewUpdated -> {
                payload as TableViewUpdateEvent
                // The name is kept when the new name is empty, while the order is always
                // overwritten. A view that is not found locally is left alone, and no event is
                // posted.
                val viewModel = payload.model.new ?: return

                GlobalScope.launch(Dispatchers.IO) {
                    val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                    val curNodeEntity = DatabaseProvider.database.nodeDao()
                        .findByWorkspaceAndId(curWspId, payload.viewId)
                    if (curNodeEntity != null) {
                        curNodeEntity.name = if (TextUtils.isEmpty(viewModel.name))
                            curNodeEntity.name else viewModel.name!!
                        curNodeEntity.orderInfo = viewModel.order.toDouble()
                        DatabaseProvider.database.nodeDao()
                            .update(curNodeEntity)
                        EventBus.getDefault().post(payload)
                    }
                }
            }
            // 视图删除事件
            EventSubType.ViewDeleted -> {
                // The parent's sub node list is rebuilt without every occurrence of the view id.
                // The view row is deleted before the parent is updated. If the parent is missing,
                // the view row is not deleted either.
                payload as TableViewDeleteEvent
                GlobalScope.launch(Dispatchers.IO) {
                    val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                    val tableNode = DatabaseProvider.database.nodeDao()
                        .findByWorkspaceAndId(curWspId, payload.tableId)
                    if (tableNode != null) {
                        val children = ArrayList<String>()
                        for (id in tableNode.subNodes) {
                            if (id == payload.viewId) {
                                continue
                            }
                            children.add(id)
                        }
                        tableNode.subNodes = children
                        val nodes = ArrayList<String>()
                        nodes.add(payload.viewId)
                        DatabaseProvider.database.nodeDao()
                            .deleteByIds(nodes)
                        DatabaseProvider.database.nodeDao()
                            .update(tableNode)
                        EventBus.getDefault().post(payload)
                    }
                }
            }

            // 表中新增字段事件
            EventSubType.ColumnCreated -> {
                EventBus.getDefault().post(payload as TableColumnCreateEvent)
            }
            // 表结构更新事件
            EventSubType.ColumnUpdated -> {
                EventBus.getDefault().post(payload as TableColumnUpdateEvent)
            }
            // 表字段删除事件
            EventSubType.ColumnDeleted -> {
                EventBus.getDefault().post(payload as TableColumnDeleteEvent)
            }
            // 表单元格值新增
            EventSubType.RowCreated -> {
                EventBus.getDefault().post(payload as TableRowCreateEvent)
            }
            // 表单元格值更新
            EventSubType.RowUpdated -> {
                EventBus.getDefault().post(payload as TableRowUpdateEvent)
            }
            // 表单元格值删除
            EventSubType.RowDeleted -> {
                EventBus.getDefault().post(payload as TableRowDeleteEvent)
            }
            // 表删除事件
            EventSubType.TableDeleted -> {
                // The deletion event is posted from the IO coroutine only after deleteNode
                // returns.
                val nodeId = (payload as TableModel).id ?: ""

                if (nodeId.isNullOrEmpty()) {
                    return
                }
                GlobalScope.launch(Dispatchers.IO) {
                    DataCenterHandler.deleteNode(nodeId)
                    EventBus.getDefault().post(TableDeletedEvent(payload))
                }
            }
            // 目录创建事件
            EventSubType.FolderCreated -> {
                // Folders also carry a cover. Creation and update fill the same set of fields.
                payload as FolderModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val id = payload.id ?: ""
                val created = payload.created

                if (id.isNullOrEmpty() || created == null) {
                    return
                }

                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    nodeEntity.type = NodeOutputType.FOLDER
                    nodeEntity.id = id
                    nodeEntity.name = created.name ?: ""
                    nodeEntity.color = created.color ?: ""
                    nodeEntity.cover = created.cover ?: ""
                    nodeEntity.icon = created.icon ?: ""
                    nodeEntity.description = created.description ?: ""
                    nodeEntity.orderInfo = created.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = created.parentId ?: ""
                    nodeEntity.workspaceId = curWspId
                    DataCenterHandler.addNode(nodeEntity)
                }
            }
            // 目录更新事件
            EventSubType.FolderUpdated -> {
                payload as FolderModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val id = payload.id ?: ""

                val model = payload.updated

                if (id.isNullOrEmpty() || model == null) {
                    return
                }

                val folder = model.new ?: return

                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    nodeEntity.type = NodeOutputType.FOLDER
                    nodeEntity.id = id
                    nodeEntity.name = folder.name ?: ""
                    nodeEntity.color = folder.color ?: ""
                    nodeEntity.cover = folder.cover ?: ""
                    nodeEntity.icon = folder.icon ?: ""
                    nodeEntity.description = folder.description ?: ""
                    nodeEntity.orderInfo = folder.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = folder.parentId ?: ""
                    nodeEntity.workspaceId = curWspId

                    DataCenterHandler.updateNode(nodeEntity)
                }
            }

            // 目录删除事件
            EventSubType.FolderDeleted -> {
                val folderModel = payload as FolderModel
                val nodeId = folderModel.id ?: ""

                if (nodeId.isNullOrEmpty()) {
                    return
                }
                val bus = EventBus.getDefault()
                // When any subscriber is registered for FolderDeletedEvent, local deletion is left
                // to it and this branch deletes nothing. Only when there is none is the node
                // deleted here.
                if (bus.hasSubscriberForEvent(FolderDeletedEvent::class.java)) {
                    bus.post(FolderDeletedEvent(payload))
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        DataCenterHandler.deleteNode(nodeId)
                    }
                }
            }

            // 收藏表事件
            EventSubType.FavoriteCreated -> {
                val model: FavoritesModel = payload as FavoritesModel
                val nodeId = model.nodeId ?: ""
                val created = model.created

                if (nodeId.isNullOrEmpty() || created == null) {
                    return
                }

                GlobalScope.launch(Dispatchers.IO) {
                    // A favourite without an order uses the shared fallback value. Unfavouriting
                    // below always passes 0.0.
                    val orderInfo = created.order?.toDouble() ?: 9999999999999.0
                    DataCenterHandler.updateFavor(nodeId, true, orderInfo)
                }
            }
            // 取消收藏表事件
            EventSubType.FavoriteDeleted -> {
                val model: FavoritesModel = payload as FavoritesModel
                val nodeId = model.nodeId ?: ""

                if (nodeId.isNullOrEmpty()) {
                    return
                }

                GlobalScope.launch(Dispatchers.IO) {
                    DataCenterHandler.updateFavor(nodeId, false, 0.0)
                }
            }

            // 仪表盘创建
            EventSubType.DashboardCreated -> {
                // Dashboards carry no color or cover, so those fields stay at NodeEntity defaults.
                payload as DashboardModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val id = payload.id ?: ""
                val created = payload.created

                if (id.isNullOrEmpty() || created == null) {
                    return
                }

                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    nodeEntity.type = NodeOutputType.DASHBOARD
                    nodeEntity.id = id
                    nodeEntity.name = created.name ?: ""
                    nodeEntity.icon = created.icon ?: ""
                    nodeEntity.description = created.description ?: ""
                    nodeEntity.orderInfo = created.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = created.parentId ?: ""
                    nodeEntity.workspaceId = curWspId
                    DataCenterHandler.addNode(nodeEntity)
                }
            }
            // 仪表盘更新事件
            EventSubType.DashboardUpdated -> {
                payload as DashboardModel
                val curWspId = WorkspaceCenter.INSTANCE.curWorkspaceId
                val id = payload.id ?: ""

                val model = payload.updated

                if (id.isNullOrEmpty() || model == null) {
                    return
                }

                val dashboard = model.new ?: return

                GlobalScope.launch(Dispatchers.IO) {
                    val nodeEntity = NodeEntity()
                    nodeEntity.type = NodeOutputType.DASHBOARD
                    nodeEntity.id = id
                    nodeEntity.name = dashboard.name ?: ""
                    nodeEntity.icon = dashboard.icon ?: ""
                    nodeEntity.description = dashboard.description ?: ""
                    nodeEntity.orderInfo = dashboard.order?.toDouble() ?: 9999999999999.0
                    nodeEntity.parentId = dashboard.parentId ?: ""
                    nodeEntity.workspaceId = curWspId

                    DataCenterHandler.updateNode(nodeEntity)
                }
            }
            // 仪表盘删除事件
            EventSubType.DashboardDeleted -> {
                val dashboardModel = payload as DashboardModel
                val nodeId = dashboardModel.id ?: ""

                if (nodeId.isNullOrEmpty()) {
                    return
                }
                // The delete event is posted before the deletion coroutine is launched, so
                // subscribers may run while the row still exists.
                EventBus.getDefault().post(DashboardDeleteEvent(payload))
                GlobalScope.launch(Dispatchers.IO) {
                    DataCenterHandler.deleteNode(nodeId)
                }
            }

            // 工作流任务添加事件
            EventSubType.TaskFlowTaskCreated -> {
                // The task flow branches wrap the model in an event and post it, writing nothing
                // locally.
                EventBus.getDefault()
                    .post(TaskflowTaskCreateEvent(payload as TaskFlowTaskModel))
            }

            // 工作流任务更新事件
            EventSubType.TaskFlowTaskUpdated -> {
                EventBus.getDefault()
                    .post(TaskflowTaskUpdateEvent(payload as TaskFlowTaskModel))
            }
            // 空间删除、创建、更新事件
            EventSubType.WorkspaceDeleted -> {
                // Only the workspace id is posted; nothing is changed locally.
                EventBus.getDefault().post(WorkspaceDeleteEvent((payload as WorkspaceModel).id))
            }
            // Nothing is posted when the created workspace has no name.
            EventSubType.WorkspaceCreated -> {
                (payload as WorkspaceModel).created?.name?.let { EventBus.getDefault().post(WorkspaceNameEvent(it)) }
            }
            EventSubType.WorkspaceUpdated -> {
                (payload as WorkspaceModel).updated?.new?.name?.let { name ->
                    // The stored workspace takes the new name too: the user page and the workspace sheet read it.
                    WorkspaceCenter.INSTANCE.workspaceMap[payload.id]?.copy(name = name)?.let { renamed ->
                        WorkspaceCenter.INSTANCE.workspaceMap[renamed.id] = renamed
                        // The list is replaced with a new ArrayList in which only the entry with
                        // the matching id is swapped. If the workspace is absent from the map,
                        // neither store changes, but the name event is still posted.
                        WorkspaceCenter.INSTANCE.workspaceList = ArrayList(WorkspaceCenter.INSTANCE.workspaceList.map { if (it.id == renamed.id) renamed else it })
                    }
                    EventBus.getDefault().post(WorkspaceNameEvent(name))
                }
            }
            else -> {
            }
        }
    }

    @Synchronized
    fun rejoinRooms() {
        val rooms = HashSet(joinedRooms)
        rooms.forEach {
            val nodeId = it.nodeId
            val nodType = it.nodeType
            val wspId = it.workspaceId
            if (!TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(wspId) && nodType != null) {
                joinRoom(nodeId!!, nodType, wspId, true)
            }
        }

        // With nothing recorded, at least the current workspace room is joined.
        if (rooms.isEmpty()) {
            joinWorkspaceRoom()
        }

        // 待加入的任务中有当前工作区的workspace room时，单独加入一次workspace room
        val wspTaskList = pendingRooms.filter {
            it.workspaceId == WorkspaceCenter.INSTANCE.curWorkspaceId &&
                it.nodeType == RoomType.WORKSPACE
        }
        if (wspTaskList.isNullOrEmpty().not()) {
            joinWorkspaceRoom()
        }

        // Queued requests replay without force, so any whose node id was just joined above are
        // skipped. A copy is iterated because joinRoom can add to pendingRooms when the socket is
        // not connected.
        val rejoinRooms = HashSet(pendingRooms)
        rejoinRooms.forEach {
            val nodeId = it.nodeId
            val nodType = it.nodeType
            val wspId = it.workspaceId
            if (!TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(wspId) && nodType != null) {
                joinRoom(nodeId!!, nodType, wspId, false)
            }
        }
        // The queue is emptied after the replay, including any request that joinRoom added back
        // during it.
        pendingRooms.clear()
    }
}
