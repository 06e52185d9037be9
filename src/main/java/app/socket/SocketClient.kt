/*
 * Holds one shared Socket.IO connection to the realtime workspace endpoint and turns each incoming
 * "event" message into typed events passed to SocketEventHandler. connect sets the authorization
 * headers, creates the connection, registers listeners and then opens it. closeSocket resets the
 * handler and drops the connection. Each payload is parsed into a generic map in onEvent, then
 * handleEventPayload keeps only the current workspace's entries and routes each model-type key to
 * a dispatch method. Each dispatch method re-serializes its sub-map into a model and picks a
 * created, updated or deleted sub-type. Room join and leave notices update the handler's room
 * record, and onConnect uses that record to rejoin.
 */
package app.socket

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.provider.event.TableColumnDeleteEvent
import com.norlavik.android.app.provider.event.TableColumnUpdateEvent
import com.norlavik.android.app.provider.event.TableRowCreateEvent
import com.norlavik.android.app.provider.event.TableRowDeleteEvent
import com.norlavik.android.app.provider.event.TableRowUpdateEvent
import com.norlavik.android.app.provider.event.TableViewCreateEvent
import com.norlavik.android.app.provider.event.TableViewDeleteEvent
import com.norlavik.android.app.provider.event.TableViewUpdateEvent
import com.norlavik.android.app.provider.eventcenter.SocketEvent
import com.norlavik.android.app.provider.model.event.CommandModel
import com.norlavik.android.app.provider.model.event.DashboardModel
import com.norlavik.android.app.provider.model.event.EventModel
import com.norlavik.android.app.provider.model.event.EventSubType
import com.norlavik.android.app.provider.model.event.FavoritesModel
import com.norlavik.android.app.provider.model.event.FolderModel
import com.norlavik.android.app.provider.model.event.MemberModel
import com.norlavik.android.app.provider.model.event.NotificationCountModel
import com.norlavik.android.app.provider.model.event.NotificationModel
import com.norlavik.android.app.provider.model.event.RoomModel
import com.norlavik.android.app.provider.model.event.TableColumnUpdatedModel
import com.norlavik.android.app.provider.model.event.TableModel
import com.norlavik.android.app.provider.model.event.TableRowUpdateModel
import com.norlavik.android.app.provider.model.event.TableRowCellModel
import com.norlavik.android.app.provider.model.event.TaskEventModel
import com.norlavik.android.app.provider.model.event.TaskFlowEventModel
import com.norlavik.android.app.provider.model.event.TaskFlowTaskModel
import com.norlavik.android.app.provider.model.event.WorkspaceModel
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import account.UserCenter
import app.node.serialization.GsonProvider
import app.util.EnvironmentConfig
import app.util.Logger
import socketio.SocketConnection
import socketio.SocketIOFactory

/**
 * The constructor is private, so the only instance comes from the lazy companion property, and
 * every caller shares one connection.
 */
class SocketClient private constructor() {

    /**
     * One builder is kept for the life of the instance: connect overwrites its headers each time
     * and calls build() again. Reconnection is enabled, so the library itself retries after a
     * drop, and only the websocket transport is offered.
     */
    private val options = SocketIOFactory.Options.builder()
        .setSecure(true)
        .setReconnection(true)
        .setTransports(arrayOf("websocket"))

    /**
     * Volatile so that a reference written by connect or closeSocket on one thread is seen by
     * listener callbacks and by isOnline on other threads. It is null before the first connect and
     * after closeSocket.
     */
    @Volatile
    private var socket: SocketConnection? = null

    fun closeSocket() {
        Logger.i(TAG, "close socket")
        // The handler is reset before the close, and the field is nulled after it, so isOnline and
        // isConnected report false until connect runs again.
        SocketEventHandler.reset()
        socket?.close()
        socket = null
    }

    fun connect() {
        // The token is read from UserCenter on every call, so a reconnect picks up the current
        // authorization. The same value is set twice: as a one-element list through the deprecated
        // extra-headers call, and as a plain string through setHeaders.
        @Suppress("DEPRECATION")
        options.setExtraHeaders(mapOf("Authorization" to listOf(UserCenter.getInstance().authorization)))
        options.setHeaders(mapOf("Authorization" to UserCenter.getInstance().authorization))
        // The host comes from EnvironmentConfig and the path selects the /workspace namespace,
        // always over wss.
        socket = SocketIOFactory.create(
            "wss://${EnvironmentConfig.realtimeSocketUrl}/workspace",
            options.build(),
        )

        // Listeners are attached before socket.connect() so that the first "connect" event, and
        // any message that arrives right after it, reaches the handlers below.
        registerListeners()

        socket?.connect()
    }

    fun getSocket(): SocketConnection? {
        return socket
    }

    /**
     * With reconnection on, this runs after every successful (re)connect, not only the first one.
     * rejoinRooms restores the rooms recorded through captureUserRoom.
     */
    private fun onConnect(os: Array<Any?>) {
        Logger.i(TAG, "socket connect: ${socket?.id()}")
        SocketEventHandler.rejoinRooms()
    }

    private fun onConnectError(os: Array<Any?>) {
        Logger.i(TAG, "socket connect error: ${socket?.id()}")
    }

    private fun onDisconnect(os: Array<Any?>) {
        Logger.i(TAG, "socket disconnect: ${socket?.id()}")
    }

    /**
     * os[0] carries the payload, and only os[0] is read. Any parsing or dispatch exception is
     * logged and swallowed, so one malformed message leaves the listener in place for later ones.
     */
    private fun onEvent(os: Array<Any?>) {
        try {
            Logger.i(TAG, "Got event: ${os[0]}, ${os.size},")
            // An anonymous TypeToken subclass keeps the Map<String, Any> type at runtime despite
            // generic erasure, so Gson builds nested maps instead of failing on a raw type.
            val typeToken = object : TypeToken<Map<String, Any>>() {}
            val map: Map<String, Any> = GsonProvider.INSTANCE.gson.fromJson(
                os[0].toString(),
                typeToken.type
            )
            handleEventPayload(map)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
        // This runs whether or not the message was handled. If the socket is neither connected nor
        // has an open manager, a fresh connection is built with the current headers.
        if (!isOnline()) {
            connect()
        }
    }

    private fun registerListeners() {
        socket?.on("connect") { os -> onConnect(os) }
        socket?.on("connect_error") { os -> onConnectError(os) }
        socket?.on("disconnect") { os -> onDisconnect(os) }
        socket?.on("event") { os -> onEvent(os) }
        // SocketEvent.leftRoom and joinedRoom are separate event sources from the socket's own
        // listeners. Their first argument is a room JSON string that is parsed into RoomModel.
        SocketEvent.leftRoom.listen {
            try {
                Logger.i(TAG, "leftRoom ${it[0]}")
                val roomModel = GsonProvider.INSTANCE.fromJson(it[0].toString(), RoomModel::class.java)
                // Removing the room here keeps it out of the set that rejoinRooms replays on the
                // next connect.
                SocketEventHandler.removeJoinedRoom(roomModel)
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
        SocketEvent.joinedRoom.listen {
            try {
                Logger.i(TAG, "joinedRoom ${it[0]}")
                val roomModel = GsonProvider.INSTANCE.fromJson(it[0].toString(), RoomModel::class.java)
                // Recording the room here is what lets onConnect rejoin it after a reconnect.
                SocketEventHandler.captureUserRoom(roomModel)
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
    }

    /**
     * Expected shape: {command:{actionId,...}, data:{eventName,
     * workspaces:{<workspaceId>:{<modelType>:{<id>:{...}}}}}}. For example
     * {"command":{"actionId":"a"},"data":{"workspaces":{"w2":{"tables":{"t1":{"deleted":true}}}}}}
     * reaches dispatchTables with {"t1":{"deleted":true}}. A message lacking either top-level key
     * is dropped without logging.
     */
    private fun handleEventPayload(map: Map<String, Any>) {
        if (map.containsKey("command") && map.containsKey("data")) {
            // Gson has already turned "command" into a generic map, so it is written back to JSON
            // and read again to get a typed CommandModel.
            val command = GsonProvider.INSTANCE.toJson(map["command"]!!)
            val commandModel = GsonProvider.INSTANCE.fromJson(
                command,
                CommandModel::class.java,
            )
            @Suppress("UNCHECKED_CAST")
            val data: Map<String, Any>? = map["data"] as? Map<String, Any>
            Logger.i(TAG, "actionId = ${commandModel?.actionId}")
            // A message whose data is not an object, or whose command has no actionId, dispatches
            // nothing.
            if (data == null || commandModel?.actionId == null) {
                return
            }
            val eventName = data["eventName"] as? String ?: ""
            @Suppress("UNCHECKED_CAST")
            val workspaces: Map<String?, Any?> =
                data["workspaces"] as? Map<String?, Any?> ?: HashMap()
            for (entry in workspaces) {
                val workspaceId = entry.key
                @Suppress("UNCHECKED_CAST")
                val typeChangedMap = entry.value as? Map<String, Any?>
                if (TextUtils.isEmpty(workspaceId)) {
                    continue
                }

                if (typeChangedMap == null) {
                    continue
                }

                // Only changes for the currently selected workspace are dispatched. For example,
                // with entries for w1 and w2 while curWorkspaceId is w2, the w1 entry is skipped
                // entirely.
                if (workspaceId != WorkspaceCenter.INSTANCE.curWorkspaceId) {
                    continue
                }
                var workspaceDispatched = false
                for (it in typeChangedMap) {
                    val modelType = it.key
                    @Suppress("UNCHECKED_CAST")
                    val modelChangedMap = it.value as? Map<String, Any?>
                    if (TextUtils.isEmpty(modelType)) {
                        continue
                    }
                    // valueOf matches the enum constant name exactly, so a key with different case
                    // or an unknown key throws. It is logged and then skipped by the null check,
                    // and the remaining keys are still processed.
                    val event = try {
                        EventModel.valueOf(modelType)
                    } catch (e: Exception) {
                        Logger.e("BaseExt", e)
                        null
                    }
                    if (event == null) {
                        Logger.i(TAG, "unsupport $modelType")
                        continue
                    }
                    when (event) {
                        EventModel.deleted, EventModel.created, EventModel.updated -> {
                            // This receives the whole workspace-level map, not the inner value. It
                            // runs once per workspace, however many deleted, created or updated
                            // keys that map holds.
                            if (!workspaceDispatched) {
                                workspaceDispatched = true
                                dispatchWorkspaces(commandModel, eventName, workspaceId!!, typeChangedMap)
                            }
                        }

                        // Every branch from here needs the value to be an object. A non-object
                        // value skips only that key, not the rest of the workspace.
                        EventModel.members -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchMembers(commandModel, eventName, modelChangedMap)
                        }

                        EventModel.tables -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchTables(commandModel, eventName, modelChangedMap)
                        }

                        EventModel.folders -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchFolders(commandModel, eventName, modelChangedMap)
                        }

                        EventModel.dashboards -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchDashboards(commandModel, eventName, modelChangedMap)
                        }

                        // Notifications are the only branch that does not pass the command and
                        // eventName along.
                        EventModel.notifications -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchNotifications(modelChangedMap)
                        }

                        EventModel.favorites -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchFavorites(commandModel, eventName, modelChangedMap)
                        }

                        EventModel.tasks -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchTasks(commandModel, eventName, modelChangedMap)
                        }

                        EventModel.taskflows -> {
                            if (modelChangedMap == null) {
                                continue
                            }
                            dispatchTaskFlows(commandModel, eventName, modelChangedMap)
                        }

                        else -> {
                            // nothing to do
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed parse yields an empty model carrying only the id, which sets none of the flags, so
     * nothing is dispatched. Unlike the other dispatchers, the three checks are independent: a map
     * with both created and updated fires WorkspaceCreated and then WorkspaceUpdated.
     */
    private fun dispatchWorkspaces(
        commandModel: CommandModel,
        eventName: String,
        workspaceId: String,
        workspacesMap: Map<String, Any?>
    ) {
        val workspaceModel = try {
            GsonProvider.INSTANCE.fromJson(
                GsonProvider.INSTANCE.toJson(
                    workspacesMap
                ),
                WorkspaceModel::class.java
            )
        } catch (e: Exception) {
            WorkspaceModel()
        }
        // The id always comes from the workspaces key and overrides any id parsed from the body.
        workspaceModel.id = workspaceId
        if (workspaceModel.deleted == true) {
            SocketEventHandler.dispatchEvent(EventSubType.WorkspaceDeleted, workspaceModel)
        }
        if (workspaceModel.created != null) {
            SocketEventHandler.dispatchEvent(EventSubType.WorkspaceCreated, workspaceModel)
        }
        if (workspaceModel.updated != null) {
            SocketEventHandler.dispatchEvent(EventSubType.WorkspaceUpdated, workspaceModel)
        }
    }

    /**
     * Each member produces at most one event, with priority deleted, then created, then updated.
     * Here deleted counts whenever it is present, whatever its value, while tables, folders and
     * dashboards require deleted == true.
     */
    private fun dispatchMembers(
        commandModel: CommandModel,
        eventName: String,
        membersMap: Map<String, Any?>
    ) {
        for ((memberId, value) in membersMap) {
            val map = value as? Map<*, *> ?: continue
            val memberModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    MemberModel::class.java
                )
            } catch (e: Exception) {
                MemberModel()
            }
            memberModel.id = memberId
            when {
                memberModel.deleted != null -> SocketEventHandler.dispatchEvent(EventSubType.MemberDeleted, memberModel)
                memberModel.created != null -> SocketEventHandler.dispatchEvent(EventSubType.MemberCreated, memberModel)
                memberModel.updated != null -> SocketEventHandler.dispatchEvent(EventSubType.MemberUpdated, memberModel)
            }
        }
    }

    /**
     * The condition reduces to old != null. With old set, both clauses hold. With old null, the
     * first clause needs new == null and the second needs new != null, so the result is false. For
     * example, old=null and new=X gives false, and old=X and new=null gives true.
     */
    private fun isColumnChanged(columnUpdatedModel: TableColumnUpdatedModel): Boolean {
        val old = columnUpdatedModel.old
        val new = columnUpdatedModel.new
        if ((old != null || new == null) &&
            ((old != null && new == null) || old != null || new != null)
        ) {
            return true
        }
        return false
    }

    private fun dispatchTables(
        commandModel: CommandModel,
        eventName: String,
        tablesMap: Map<String, Any?>
    ) {
        // The flag is computed once per table map from the command's actor and is passed only to
        // the row-created and row-updated events.
        val mySelfUpdated = commandModel.actorId == UserCenter.getInstance().userId
        for ((tableId, value) in tablesMap) {
            val map = value as? Map<*, *> ?: continue
            val tableModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    TableModel::class.java
                )
            } catch (e: Exception) {
                TableModel()
            }
            tableModel.id = tableId
            // A table-level delete, create or update dispatches one event and moves on to the next
            // table, so any column or row changes in that same entry are not examined.
            when {
                tableModel.deleted == true -> {
                    SocketEventHandler.dispatchEvent(EventSubType.TableDeleted, tableModel)
                    continue
                }
                tableModel.created != null -> {
                    SocketEventHandler.dispatchEvent(EventSubType.TableCreated, tableModel)
                    continue
                }
                tableModel.updated != null -> {
                    SocketEventHandler.dispatchEvent(EventSubType.TableUpdated, tableModel)
                    continue
                }
                else -> {
                    if (!tableModel.views.isNullOrEmpty()) {
                        val viewsMap = tableModel.views
                        // Only the first entry of views is examined. Its change is chosen in the
                        // order deleted, created, updated, and other views in the same entry
                        // produce no event. Control then falls through to the column and row
                        // handling below.
                        val view = viewsMap!!.values.first()
                        val viewId = viewsMap.keys.first()
                        when {
                            view.deleted == true -> SocketEventHandler.dispatchEvent(EventSubType.ViewDeleted, TableViewDeleteEvent(tableId, viewId, true))
                            view.created != null -> SocketEventHandler.dispatchEvent(EventSubType.ViewCreated, TableViewCreateEvent(tableId, viewId, view.created!!))
                            view.updated != null -> SocketEventHandler.dispatchEvent(EventSubType.ViewUpdated, TableViewUpdateEvent(tableId, viewId, view.updated!!))
                        }
                    }
                }
            }

            // This is the same workspace id that handleEventPayload filtered on, so the events
            // carry the workspace being processed.
            val workspaceId = WorkspaceCenter.INSTANCE.curWorkspaceId
            val columnDeleteIds = mutableListOf<String>()
            val columnUpdatedEvent = mutableListOf<TableColumnUpdatedModel>()
            if (!tableModel.columns.isNullOrEmpty()) {
                val iterator = tableModel.columns!!.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val columnModel = next.value
                    val columnId = next.key
                    // A deleted column is only collected. An updated column counts only when
                    // isColumnChanged holds, that is, when its old value is present.
                    if (columnModel.deleted == true) {
                        columnDeleteIds.add(columnId)
                    } else {
                        val columnUpdatedModel = columnModel.updated
                        if (columnUpdatedModel != null && isColumnChanged(columnUpdatedModel)) {
                            columnUpdatedEvent.add(columnUpdatedModel)
                        }
                    }
                }
            }
            val rowDeleteIds = mutableListOf<String>()
            val rowCreatedIds = mutableListOf<String>()
            val rowUpdatedIds = mutableListOf<String>()
            val rowUpdatedMap = HashMap<String, TableRowUpdateModel?>()
            val rowUpdatedOldEvent = HashMap<String, Any?>()
            if (!tableModel.rows.isNullOrEmpty()) {
                val iterator = tableModel.rows!!.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val rowModel = next.value
                    val rowId = next.key
                    // Rows are classified in the order deleted, created, then updated or cells. A
                    // row with cells but no updated value is still treated as updated and gets a
                    // null entry in rowUpdatedMap.
                    if (rowModel.deleted == true) {
                        rowDeleteIds.add(rowId)
                    } else if (rowModel.created != null) {
                        rowCreatedIds.add(rowId)
                    } else if (rowModel.updated != null || rowModel.cells != null) {
                        rowUpdatedIds.add(rowId)
                        rowUpdatedOldEvent[rowId] = rowModel.cells
                        rowUpdatedMap[rowId] = rowModel.updated
                    }
                }
            }
            // Column updates take precedence. When any exist, only ColumnUpdated and then
            // RowDeleted are sent, so row creates, row updates and column deletes from the same
            // message are not dispatched. For example, one changed column plus two new rows yields
            // only ColumnUpdated.
            if (columnUpdatedEvent.isNotEmpty()) {
                // contains row and column update, only use column update
                SocketEventHandler.dispatchEvent(EventSubType.ColumnUpdated, TableColumnUpdateEvent(workspaceId, tableId, columnUpdatedEvent))
                if (rowDeleteIds.isNotEmpty()) {
                    SocketEventHandler.dispatchEvent(EventSubType.RowDeleted, TableRowDeleteEvent(workspaceId, tableId, rowDeleteIds))
                }
            } else {
                // Without column updates, each non-empty group is sent in the order RowCreated,
                // RowDeleted, ColumnDeleted, RowUpdated.
                if (rowCreatedIds.isNotEmpty()) {
                    SocketEventHandler.dispatchEvent(EventSubType.RowCreated, TableRowCreateEvent(workspaceId, tableId, rowCreatedIds, mySelfUpdated))
                }
                if (rowDeleteIds.isNotEmpty()) {
                    SocketEventHandler.dispatchEvent(EventSubType.RowDeleted, TableRowDeleteEvent(workspaceId, tableId, rowDeleteIds))
                }
                if (columnDeleteIds.isNotEmpty()) {
                    SocketEventHandler.dispatchEvent(EventSubType.ColumnDeleted, TableColumnDeleteEvent(workspaceId, tableId, columnDeleteIds))
                }
                if (rowUpdatedIds.isNotEmpty()) {
                    // Both casts are unchecked and nothing is converted, so rowUpdatedMap entries
                    // for rows that had only cells still hold null.
                    @Suppress("UNCHECKED_CAST")
                    val data = TableRowUpdateEvent(workspaceId, tableId, rowUpdatedIds, rowUpdatedMap as Map<String, TableRowUpdateModel>, rowUpdatedOldEvent as Map<String, Map<String, TableRowCellModel>>, mySelfUpdated)
                    SocketEventHandler.dispatchEvent(EventSubType.RowUpdated, data)
                }
            }
        }
    }

    /**
     * Each folder produces at most one event, with priority deleted == true, then created, then
     * updated. Entries with none of these are ignored.
     */
    private fun dispatchFolders(
        commandModel: CommandModel,
        eventName: String,
        foldersMap: Map<String, Any?>
    ) {
        for ((folderId, value) in foldersMap) {
            val map = value as? Map<*, *> ?: continue
            val folderModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    FolderModel::class.java
                )
            } catch (e: Exception) {
                FolderModel()
            }
            folderModel.id = folderId
            if (folderModel.deleted == true) {
                SocketEventHandler.dispatchEvent(EventSubType.FolderDeleted, folderModel)
            } else if (folderModel.created != null) {
                SocketEventHandler.dispatchEvent(EventSubType.FolderCreated, folderModel)
            } else if (folderModel.updated != null) {
                SocketEventHandler.dispatchEvent(EventSubType.FolderUpdated, folderModel)
            }
        }
    }

    /**
     * Entries are keyed by node id, which is written to nodeId rather than id. Only deletion and
     * creation are reported; an updated value alone produces no event.
     */
    private fun dispatchFavorites(
        commandModel: CommandModel,
        eventName: String,
        favoritesMap: Map<String, Any?>
    ) {
        for ((nodeId, value) in favoritesMap) {
            val map = value as? Map<*, *> ?: continue
            val favoriteModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    FavoritesModel::class.java
                )
            } catch (e: Exception) {
                FavoritesModel()
            }
            favoriteModel.nodeId = nodeId
            if (favoriteModel.deleted == true) {
                SocketEventHandler.dispatchEvent(EventSubType.FavoriteDeleted, favoriteModel)
            } else if (favoriteModel.created != null) {
                SocketEventHandler.dispatchEvent(EventSubType.FavoriteCreated, favoriteModel)
            }
        }
    }

    /**
     * Although the parameter is named dashboardsMap, it holds the tasks map. Only created tasks
     * are dispatched.
     */
    private fun dispatchTasks(
        commandModel: CommandModel,
        eventName: String,
        dashboardsMap: Map<String, Any?>
    ) {
        for ((taskId, value) in dashboardsMap) {
            val map = value as? Map<*, *> ?: continue
            val taskModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    TaskEventModel::class.java
                )
            } catch (e: Exception) {
                TaskEventModel()
            }
            taskModel.id = taskId
            if (taskModel.created != null) {
                SocketEventHandler.dispatchEvent(EventSubType.TaskCreated, taskModel)
            }
        }
    }

    /**
     * The flow id is set on the flow model, but each event carries the individual task model from
     * the flow's tasks map. A task is chosen in the order created, updated, deleted, and an entry
     * that is not a TaskFlowTaskModel produces no event.
     */
    private fun dispatchTaskFlows(
        commandModel: CommandModel,
        eventName: String,
        dashboardsMap: Map<String, Any?>
    ) {
        for ((taskFlowId, value) in dashboardsMap) {
            val map = value as? Map<*, *> ?: continue
            val taskFlowEventModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    TaskFlowEventModel::class.java
                )
            } catch (e: Exception) {
                TaskFlowEventModel()
            }
            taskFlowEventModel.id = taskFlowId
            if (taskFlowEventModel.tasks != null) {
                for ((k, v) in taskFlowEventModel.tasks!!) {
                    val taskFlowEventTaskModel = v as? TaskFlowTaskModel
                    if (taskFlowEventTaskModel?.created != null) {
                        SocketEventHandler.dispatchEvent(EventSubType.TaskFlowTaskCreated, taskFlowEventTaskModel)
                    } else if (taskFlowEventTaskModel?.updated != null) {
                        SocketEventHandler.dispatchEvent(EventSubType.TaskFlowTaskUpdated, taskFlowEventTaskModel)
                    } else if (taskFlowEventTaskModel?.deleted != null) {
                        SocketEventHandler.dispatchEvent(EventSubType.TaskFlowTaskUpdated, taskFlowEventTaskModel)
                    }
                }
            }
        }
    }

    /**
     * Every object entry yields exactly one event. Anything neither deleted nor created is
     * reported as DashboardUpdated, including an entry with no change flag at all, or one whose
     * parse failed.
     */
    private fun dispatchDashboards(
        commandModel: CommandModel,
        eventName: String,
        dashboardsMap: Map<String, Any?>
    ) {
        for ((dashboardId, value) in dashboardsMap) {
            val map = value as? Map<*, *> ?: continue
            val dashboardModel = try {
                GsonProvider.INSTANCE.fromJson(
                    GsonProvider.INSTANCE.toJson(
                        map
                    ),
                    DashboardModel::class.java
                )
            } catch (e: Exception) {
                DashboardModel()
            }
            dashboardModel.id = dashboardId
            if (dashboardModel.deleted == true) {
                SocketEventHandler.dispatchEvent(EventSubType.DashboardDeleted, dashboardModel)
            } else if (dashboardModel.created != null) {
                SocketEventHandler.dispatchEvent(EventSubType.DashboardCreated, dashboardModel)
            } else if (dashboardModel.updated != null) {
                SocketEventHandler.dispatchEvent(EventSubType.DashboardUpdated, dashboardModel)
            } else {
                SocketEventHandler.dispatchEvent(EventSubType.DashboardUpdated, dashboardModel)
            }
        }
    }

    /**
     * The "count" key carries an unread-count model, which is dispatched only when its eventName
     * is "UnreadNotificationCountByWorkspace". Any other key is read as a map of change types, and
     * only "created" values become NotificationCreated events. The outer key is not copied onto
     * the model.
     */
    private fun dispatchNotifications(notificationsMap: Map<String, Any?>) {
        for ((key, value) in notificationsMap) {
            val notificationValueMap = value as? Map<*, *> ?: continue
            if (key == "count") {
                val notificationModel = try {
                    GsonProvider.INSTANCE.fromJson(
                        GsonProvider.INSTANCE.toJson(
                            notificationValueMap
                        ),
                        NotificationCountModel::class.java
                    )
                } catch (e: Exception) {
                    NotificationCountModel()
                }
                if (notificationModel.eventName == "UnreadNotificationCountByWorkspace") {
                    SocketEventHandler.dispatchEvent(EventSubType.NotificationsCount, notificationModel)
                }
            } else {
                for ((changedType, changedValue) in notificationValueMap) {
                    val type = changedType as? String ?: continue
                    val changedMap = changedValue as? Map<*, *> ?: continue
                    if (type == "created") {
                        val notificationModel = try {
                            GsonProvider.INSTANCE.fromJson(
                                GsonProvider.INSTANCE.toJson(
                                    changedMap
                                ),
                                NotificationModel::class.java
                            )
                        } catch (e: Exception) {
                            NotificationModel()
                        }
                        SocketEventHandler.dispatchEvent(EventSubType.NotificationCreated, notificationModel)
                    }
                }
            }
        }
    }

    /**
     * This is looser than isConnected: an open manager counts as online even while the socket
     * itself is not connected. onEvent uses this check to decide whether to reconnect.
     */
    fun isOnline(): Boolean {
        return socket?.connected() == true || socket?.manager()?.isOpen == true
    }

    fun isConnected(): Boolean {
        return socket?.connected() == true
    }

    fun release() {
    }

    companion object {

        private const val TAG = "Socket.IO"

        /**
         * SYNCHRONIZED mode creates the single SocketClient on first access under a lock, so
         * concurrent first callers still share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketClient() }
        val instance by instanceLazy
    }
}
