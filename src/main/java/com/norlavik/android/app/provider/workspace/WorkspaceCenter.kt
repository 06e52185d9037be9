/*
 * Keeps the workspace list in memory, decides which workspace becomes current when a fetched list
 * arrives, and remembers that choice for the user in shared preferences. onListSuccess and
 * onListGot both rebuild workspaceMap and workspaceList and stamp workspacesTime. onListSuccess
 * also pushes the chosen id to DataCenterHandler and tells weakly held listeners and EventBus.
 * onListGot only posts the chosen id on EventBus. Current ids come from DataCenterHandler2, and
 * per-workspace feature flags are kept in a separate in-memory map.
 */
package com.norlavik.android.app.provider.workspace

import account.UserCenter
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.WorkspaceType
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery.Workspace
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.event.MineWorkspaceListEvent
import com.norlavik.android.app.provider.event.UserAuthorizeFailEvent
import com.norlavik.android.app.provider.event.WorkspaceListEvent
import app.datacenter.DataCenterHandler
import app.datacenter.DataCenterHandler2
import org.greenrobot.eventbus.EventBus
import app.scene.WorkspaceDataCenter
import app.node.serialization.GsonHelper
import util.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class WorkspaceCenter {
    /**
     * Workspaces keyed by id; cleared and refilled on every list result, so ids missing from the
     * latest list drop out.
     */
    val workspaceMap: MutableMap<String, Workspace> = ConcurrentHashMap()

    /**
     * SystemClock.uptimeMillis of the last list result; 0 means no list has arrived yet.
     */
    @Volatile
    var workspacesTime = 0L

    @Volatile
    var workspaceList: ArrayList<Workspace> = arrayListOf()

    /**
     * Weak references, so a registered listener is not kept alive by this class; cleared entries
     * are pruned whenever listeners are notified or one is unregistered.
     */
    private var mListeners = ConcurrentLinkedQueue<WeakReference<WorkSpaceListener>>()
    /**
     * Builds the flag key, e.g. "ws1".featureKey("REQUIRED_COLUMN") gives "ws1__REQUIRED_COLUMN".
     */
    private val featureKey: String.(String) -> String = { this + "__" + it }

    interface WorkSpaceListener {
        fun onListSuccess(workspaces: List<Workspace>)
        fun onListFailure(code: Int)
    }

    companion object {
        private const val TAG = "WorkspaceCenter"
        private const val WORKSPACE_LIST_STORE = "workspace_list_store"
        private const val LAST_VIEW_WORKSPACE = "last_viewed_workspace"

        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WorkspaceCenter() }

        private val preference = BaseApplication.instance.getSharedPreferences(WORKSPACE_LIST_STORE, Context.MODE_PRIVATE)
    }


    /**
     * Only true is ever stored; an absent key reads as unsupported.
     */
    private val workspaceFeature: MutableMap<String, Boolean> = ConcurrentHashMap()

    fun getWorkspaceType() = DataCenterHandler2.workspaceType

    fun getAccurateWorkspaceId() = DataCenterHandler2.accurateWorkspaceId

    fun getCurWorkspaceId() = DataCenterHandler2.curWorkspaceId

    fun getCurWorkspaceInfo(): Workspace? = workspaceMap[getCurWorkspaceId()]

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getCurWorkspaceId() function
     * of the same signature.
     */
    @get:JvmName("curWorkspaceIdValue")
    val curWorkspaceId: String
        get() = getCurWorkspaceId()

    @get:JvmName("accurateWorkspaceIdValue")
    val accurateWorkspaceId: String
        get() = getAccurateWorkspaceId()

    fun updateWorkspaces() {
        WorkspaceDataCenter.fetchWorkspaceList()
    }

    fun isWorkspacesValid(): Boolean {
        // Valid for five minutes after a list result: stamped at 1000 it is still valid at 300999
        // and stale at 301000; the > 0 check rejects the never-loaded state.
        return SystemClock.uptimeMillis() - workspacesTime < 300000L && workspacesTime > 0
    }

    fun isSupportFeature(workspaceId: String, name: String): Boolean {
        // Comparing with true turns a missing key (null) into false.
        return workspaceFeature[workspaceId.featureKey(name)] == true
    }

    fun isSupportRequireColumn(): Boolean {
        // Order-tracking workspaces count as supporting required columns whatever their stored
        // flag.
        return isOrderTracking() || isSupportFeature(getCurWorkspaceId(), "REQUIRED_COLUMN")
    }

    fun removeWorkspaceFeature(workspaceId: String, name: String) {
        workspaceFeature.remove(workspaceId.featureKey(name))
    }

    fun saveWorkspaceFeature(workspaceId: String, name: String) {
        workspaceFeature[workspaceId.featureKey(name)] = true
    }

    private fun isOrderTracking() = getWorkspaceType() == WorkspaceType.ORDER_TRACKING

    /**
     * Reads a JSON map of user id to workspace id. Any exception while reading or parsing is
     * logged and leaves the map empty, so the result is then "".
     */
    fun findLocalLastViewWorkspace(): String {
        var workspaces: MutableMap<String, String> = mutableMapOf()
        try {
            val workspaceStr = preference.getString(LAST_VIEW_WORKSPACE, "")
            val type = object : TypeToken<Map<String, String>>() {}.type
            workspaces = GsonHelper.getLazyInstance().gson.fromJson<Map<String, String>>(workspaceStr, type).toMutableMap()
        } catch (t: Exception) {
            Logger.error(TAG, t)
        }
        val contains = workspaces.keys.contains(UserCenter.getInstance().getUserId())
        val lastViewID = if (contains) {
            workspaces[UserCenter.getInstance().getUserId()] ?: ""
        } else {
            ""
        }
        Logger.info("DataCenterHandler", "findLocalLastViewWorkspace lastViewID = $lastViewID")
        return lastViewID
    }

    /**
     * Choice order: the stored id if it is still in the list, else the first item flagged
     * isLastViewed, else the first item. E.g. stored "b" with list [a, b] picks b; stored "z" with
     * [a, b(lastViewed)] picks b; with neither picks a.
     */
    fun onListSuccess(list: ArrayList<Workspace>) {
        var lastViewWorkspace = findLocalLastViewWorkspace()
        if (lastViewWorkspace.isNotEmpty()) {
            val findValidWorkspace = list.find { it.id == lastViewWorkspace }
            if (findValidWorkspace == null) {
                lastViewWorkspace = ""
            }
        }
        Logger.info("DataCenterHandler", "onListSuccess updateWorkSpace lastViewWorkspace = $lastViewWorkspace")
        workspaceMap.clear()
        list.forEach {
            // Once an id is chosen, later isLastViewed flags are ignored, so only one
            // updateWorkspace call is made in the loop.
            if (lastViewWorkspace.isEmpty()) {
                if (it.isLastViewed) {
                    DataCenterHandler.updateWorkspace(it.id)
                    lastViewWorkspace = it.id
                }
            } else {
                if (it.id == lastViewWorkspace) {
                    DataCenterHandler.updateWorkspace(it.id)
                }
            }
            workspaceMap[it.id] = it
        }
        // A copy, so later changes to the caller's list do not reach workspaceList.
        workspaceList = ArrayList(list)
        // An empty list leaves the current workspace untouched and saves "" for the user.
        if (list.isNotEmpty() && lastViewWorkspace.isEmpty()) {
            val id = list[0].id
            DataCenterHandler.updateWorkspace(id)
            lastViewWorkspace = id
        }
        // Stamped after the maps are rebuilt, so isWorkspacesValid turns true only once the data
        // is in place.
        workspacesTime = SystemClock.uptimeMillis()
        notifyListSuccess(list)
        EventBus.getDefault().post(WorkspaceListEvent())

        saveLastWorkspace(lastViewWorkspace)
    }

    /**
     * Writes a single-entry map, replacing any entry stored for another user; nothing is written
     * when there is no user id.
     */
    fun saveLastWorkspace(lastViewWorkspace: String) {
        if (UserCenter.getInstance().getUserId().isNotEmpty()) {
            val map = mapOf(UserCenter.getInstance().getUserId() to lastViewWorkspace)
            preference.edit().putString(LAST_VIEW_WORKSPACE, GsonHelper.getLazyInstance().toJson(map)).apply()
        }
    }

    /**
     * Reselects only when deleteId is non-empty and equals the current accurate id. A flagged item
     * then wins, the last one if several are flagged; otherwise the first item whose id differs
     * from the deleted one. It does not call DataCenterHandler; the chosen id, or the unchanged
     * current one, goes out in MineWorkspaceListEvent.
     */
    fun onListGot(list: ArrayList<Workspace>, deleteId: String) {
        workspaceMap.clear()
        // 更换 id 前，workspace id 有效且与删除的 id 一致的话，直接接受返回的值
        var selectedWsId = getAccurateWorkspaceId()
        val deleteIdInvalid = deleteId == selectedWsId
        val needSelect = deleteIdInvalid && !TextUtils.isEmpty(deleteId)
        list.forEach {
            if (needSelect) {
                if (it.isLastViewed) {
                    selectedWsId = it.id
                    saveLastWorkspace(it.id)
                } else {
                    if (selectedWsId == getAccurateWorkspaceId()) {
                        selectedWsId = it.id
                        saveLastWorkspace(it.id)
                    }
                }
            }
            workspaceMap[it.id] = it
        }
        workspaceList = ArrayList(list)
        workspacesTime = SystemClock.uptimeMillis()
        EventBus.getDefault().post(MineWorkspaceListEvent(selectedWsId))
    }

    fun selectWorkspace(workspaceId: String) {
        Logger.info("DataCenterHandler", "selectWorkspace updateWorkSpace")
        DataCenterHandler.updateWorkspace(workspaceId)
        saveLastWorkspace(workspaceId)
    }

    private fun notifyListSuccess(workspaces: ArrayList<Workspace>) {
        val needRemove = ArrayList<WeakReference<WorkSpaceListener>>()
        mListeners.forEach {
            val listener = it.get()
            // needRemove gets the reference only when the listener has been collected.
            listener?.onListSuccess(workspaces) ?: needRemove.add(it)
        }
        needRemove.forEach { mListeners.remove(it) }
    }

    fun notifyListFailure(code: Int) {
        val needRemove = ArrayList<WeakReference<WorkSpaceListener>>()
        mListeners.forEach {
            it.get()?.onListFailure(code) ?: needRemove.add(it)
        }
        needRemove.forEach { mListeners.remove(it) }
        // The unauthorized event is posted only when no live listener is left after pruning.
        if (mListeners.isEmpty() && code == R.string.error_unauthorized) {
            Logger.info("DataCenterHandler", "notifyListFailure 您的登录信息已过期")
            EventBus.getDefault().post(UserAuthorizeFailEvent())
        }
    }

    /**
     * No duplicate check: registering the same listener twice gives it two callbacks per
     * notification.
     */
    fun registerListener(listener: WorkSpaceListener) {
        mListeners.add(WeakReference(listener))
    }

    fun unRegisterListener(listener: WorkSpaceListener) {
        val needRemove = ArrayList<WeakReference<WorkSpaceListener>>()
        mListeners.forEach {
            val rawListener = it.get()
            // Removes every reference to this listener, and any cleared ones found on the way.
            if (rawListener == null || rawListener == listener) {
                needRemove.add(it)
            }
        }
        needRemove.forEach { mListeners.remove(it) }
    }
}
