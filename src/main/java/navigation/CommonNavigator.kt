/*
 * Turns links and node ids into screens. openUrl sends https links to WebNavigator or the router
 * activity and other schemes to routeUri, which checks scheme, host and path before handing them
 * to routeLocalPath or WebNavigator.navigate. navigateToTable and navigateToTuple first compare
 * the target workspace with the current one. On a mismatch the link is parked in pendingRouterInfo
 * and the user is sent to login or a workspace switch. Otherwise the node is looked up in the
 * local database on an IO coroutine, and the screen is opened through ARouter on the main thread,
 * where the callback is also reported.
 */
package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import account.UserCenter
import app.database.DatabaseProvider
import app.navigation.NavigationCallback
import app.navigation.PathNavigator
import app.navigation.WebNavigator
import app.util.EnvironmentConfig
import app.util.HostConfig
import app.util.Logger
import app.util.startActivityInNewTask
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.event.ChangeTabEvent
import com.norlavik.android.app.provider.model.RouterInfo
import com.norlavik.android.app.provider.router.RouterDispatcherActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import event.WorkspaceSwitchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter

/**
 * As a Kotlin object this is one process-wide instance, so pendingRouterInfo is shared by every
 * caller and holds at most one parked link at a time; a second redirect overwrites the first.
 */
object CommonNavigator : PathNavigator {

    // Link kept until the user is logged in or the workspace has been switched
    private var pendingRouterInfo: RouterInfo? = null

    override fun navigateToTable(
        link: String,
        workspaceId: String,
        nodeId: String,
        map: Map<String, Any?>?,
        callback: NavigationCallback?
    ) {
        // A different workspace is not opened in place: the link is parked, and onSuccess is
        // reported as soon as the redirect starts, not after any table is shown.
        if (workspaceId != WorkspaceCenter.INSTANCE.curWorkspaceId) {
            routeToWorkspace(workspaceId, link)
            callback?.onSuccess()
            return
        }
        // The DAO lookup in openNode is a blocking call, so it runs on Dispatchers.IO; GlobalScope
        // ties the work to no activity, so it continues if the caller is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            openNode(workspaceId, nodeId, callback)
        }

    }

    override fun navigateToTuple(
        link: String,
        workspaceId: String,
        nodeId: String,
        rowId: String,
        map: Map<String, Any?>?,
        callback: NavigationCallback?
    ) {
        // Same workspace check as navigateToTable; the row id is not used on this path.
        if (workspaceId != WorkspaceCenter.INSTANCE.curWorkspaceId) {
            routeToWorkspace(workspaceId, link)
            callback?.onSuccess()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            openTuple(workspaceId, nodeId, callback, rowId)
        }
    }

    /**
     * Reading does not clear the parked link; only setPendingRouterInfo(null) does.
     */
    fun getPendingRouterInfo(): RouterInfo? {
        return pendingRouterInfo
    }

    /**
     * Reports exactly one onSuccess or onFailure on the main thread for every branch, either
     * directly or through launchTableDetail.
     */
    private suspend fun openNode(workspaceId: String, nodeId: String, callback: NavigationCallback?) {
        val node = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
        if (node == null) {
            // A node not yet in the local database is still opened as a table when its id has the
            // "nod" prefix: "nod123" becomes tableDetail with an empty view id. Any other unknown
            // id fails.
            if (nodeId.startsWith("nod")) {
                launchTableDetail(workspaceId, nodeId, "", callback)
            } else {
                withContext(Dispatchers.Main) { callback?.onFailure() }
            }
            return
        }
        when (node.type) {
            NodeOutputType.FOLDER -> {
                // Posted sticky so a Home-tab subscriber that registers later, such as a freshly
                // started main screen, still receives it.
                EventBus.getDefault().postSticky(ChangeTabEvent("Home", nodeId))
                withContext(Dispatchers.Main) {
                    // When a persistent activity is already alive, the activities without the flag
                    // are finished instead of starting /home/main a second time.
                    if (BaseApplication.application.hasPersistentActivity()) {
                        BaseApplication.application.finishActivitiesWithoutFlag()
                    } else {
                        ARouter.getInstance().build("/home/main").navigation(BaseApplication.application)
                    }
                    callback?.onSuccess()
                }
            }

            NodeOutputType.TABLE, NodeOutputType.SYNC_TABLE -> {
                launchTableDetail(workspaceId, nodeId, "", callback)
            }
            // A view opens its parent table's detail screen: arg_node_id gets the parent table id
            // and arg_view_id the view id. A missing parent id or a parent absent from the
            // database fails.
            NodeOutputType.VIEW -> {
                val parentId = node.parentId
                if (!TextUtils.isEmpty(parentId)) {
                    // parentId cannot be null here, because TextUtils.isEmpty returns true for
                    // null.
                    val table = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, parentId!!)
                    if (table != null) {
                        launchTableDetail(workspaceId, table.id, nodeId, callback)
                    } else {
                        withContext(Dispatchers.Main) { callback?.onFailure() }
                    }
                } else {
                    withContext(Dispatchers.Main) { callback?.onFailure() }
                }

            }

            NodeOutputType.DASHBOARD -> {
                withContext(Dispatchers.Main) {
                    // Web base, workspace and node are joined with slashes: base "B", workspace
                    // "w1" and node "n2" give "B/w1/n2". The title is passed empty.
                    val url = "%s/%s/%s".format(EnvironmentConfig.getWebBaseUrl(), workspaceId, nodeId)
                    ARouter.getInstance().build("/file/dashboard")
                        .withString("arg_workspace_id", workspaceId)
                        .withString("arg_node_title", "")
                        .withString("arg_node_id", nodeId)
                        .withString("arg_dash_url", url)
                        .navigation(BaseApplication.application)
                    callback?.onSuccess()
                }

            }

            else -> {
                withContext(Dispatchers.Main) { callback?.onFailure() }
            }
        }
    }

    /**
     * Hops to Main because ARouter starts an activity. An empty viewId means no view is
     * preselected. The application context is used, so no caller activity is needed.
     */
    private suspend fun launchTableDetail(
        workspaceId: String,
        nodeId: String,
        viewId: String = "",
        callback: NavigationCallback? = null
    ) {
        withContext(Dispatchers.Main) {
            ARouter.getInstance().build("/file/tableDetail")
                .withString("arg_workspace_id", workspaceId)
                .withString("arg_node_id", nodeId)
                .withString("arg_view_id", viewId)
                .navigation(BaseApplication.application)
            callback?.onSuccess()
        }
    }

    private suspend fun openTuple(
        workspaceId: String,
        nodeId: String,
        callback: NavigationCallback?,
        rowId: String
    ) {
        // Only the table id is taken from the pair; the view id is dropped by the destructuring.
        val (tableId) = resolveNodeIds(workspaceId, nodeId)
        withContext(Dispatchers.Main) {
            // An empty table id fails, for example when the node is unknown and its id has the
            // "viw" prefix, or when it is a folder or dashboard.
            if (TextUtils.isEmpty(tableId)) {
                callback?.onFailure()
            } else {
                // The flag decides only which detail screen opens; both receive the same three
                // arguments.
                if (!WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                    ARouter.getInstance().build("/file/tupleDetail")
                        .withString("arg_workspace_id", workspaceId)
                        .withString("arg_row_id", rowId)
                        .withString("arg_table_id", tableId)
                        .navigation(BaseApplication.application)
                } else {
                    ARouter.getInstance().build("/walk/detail")
                        .withString("arg_workspace_id", workspaceId)
                        .withString("arg_row_id", rowId)
                        .withString("arg_table_id", tableId)
                        .navigation(BaseApplication.application)
                }
                callback?.onSuccess()
            }
        }
    }

    /**
     * Returns true only for https links. For other schemes the result of routeUri is not used, so
     * the return is false and the outcome reaches the caller only through callback.
     */
    fun openUrl(url: String, map: Map<String, Any>? = null, callback: NavigationCallback? = null): Boolean {
        var link = url
        var option: Activity? = null
        var title = ""
        if (map != null) {
            // Values of the wrong type are ignored by as?, leaving no activity and an empty title.
            option = (map["option_activity"] as? Activity)
            title = (map["option_title"] as? String) ?: ""
        }
        // A path starting with "/" is prefixed with a fixed https origin, so it takes the https
        // branch below.
        if (link.startsWith("/")) {
            link = "https://app.example${link}"
        }
        var uri: Uri? = null
        // If parsing throws, the error is logged and uri stays null, so nothing is routed, false
        // is returned and callback is never called.
        try {
            uri = Uri.parse(link)
        } catch (e: Exception) {
            Logger.error("CommonNavigator", e)
        }
        var routed = false
        uri?.let {
            if (it.scheme == "https") {
                // When handleHttpsUri returns true, the link is handed to
                // RouterDispatcherActivity; otherwise it opens in a web view with the optional
                // title. Both count as routed.
                if (WebNavigator.handleHttpsUri(it)) {
                    startRouterActivity(option, it.toString())
                }else {
                    WebNavigator.openWebView(link, title, option)
                }
                routed = true
            } else {
                routeUri(it, map, callback)
            }
        }
        return routed
    }

    /**
     * The link is stored before any branch so it is kept through the login or the switch that
     * follows.
     */
    private fun routeToWorkspace(workspaceId: String, link: String) {
        CommonNavigator.setPendingRouterInfo(RouterInfo(link, workspaceId))
        if (UserCenter.getInstanceLazy().isLoggedIn.not()) {
            Logger.info("CommonNavigator", "user is not login link = $link")
            ARouter.getInstance().build("/login/loginOrRegister").navigation(BaseApplication.application)
        } else {
            val app = BaseApplication.application
            val mainExists = app.hasPersistentActivity()
            if (mainExists) {
                Logger.info("CommonNavigator", "MainActivity exists link = $link")
                // Posted without sticky, so only subscribers registered now receive it. The
                // workspace name falls back to "" when the id is not in workspaceMap.
                EventBus.getDefault().post(WorkspaceSwitchEvent(workspaceId, link, WorkspaceCenter.INSTANCE.workspaceMap[workspaceId]?.name ?: ""))
            } else {
                Logger.info("CommonNavigator", "MainActivity NOT exists link = $link")
                // With no persistent activity, the target is saved as the last workspace before
                // /home/main is started.
                WorkspaceCenter.INSTANCE.saveLastWorkspace(workspaceId)
                ARouter.getInstance().build("/home/main").navigation(app)
            }
        }
    }

    /**
     * Checks run in order: scheme, host, path, then host kind. Each rejection calls onFailure and
     * returns false. For example, an https link with an empty path fails before its host is ever
     * matched.
     */
    fun routeUri(uri: Uri, map: Map<String, Any>?, callback: NavigationCallback?): Boolean {
        Logger.info("CommonNavigator", "start navigate uri = $uri")
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        // Only the custom scheme and https are accepted; http and other schemes fail here.
        if (scheme != "norlavik" && scheme != "https") {
            callback?.onFailure()
            return false
        } else if (host == null || TextUtils.isEmpty(host)) {
            callback?.onFailure()
            return false
        } else if (path == null || TextUtils.isEmpty(path)) {
            callback?.onFailure()
            return false
        } else if (host == "com.norlavik") { // in-app link
            Logger.info("CommonNavigator", "start navigate local path = $path")
            // The fixed in-app host maps paths to screens locally instead of passing them to
            // WebNavigator.
            return routeLocalPath(path, map, uri, callback)
        } else if (HostConfig.domainPattern.matcher(host).matches() || "com.norlavik" == host) { // web link on a known domain
            Logger.info("CommonNavigator", "start navigate web path = $path")
            val link = uri.toString()
            // The full link string and its path are passed on, with this object as the navigator
            // argument.
            return WebNavigator.navigate(path, link, CommonNavigator, map, callback)
        } else {
            callback?.onFailure()
            return false
        }
    }

    /**
     * Only two local paths are recognised; every other path fails.
     */
    private fun routeLocalPath(path: String, map: Map<String, Any>?, uri: Uri, callback: NavigationCallback?): Boolean {
        // Opens the main screen on its notification tab through arg_tab.
        if (path == "/home/notification") {
            Logger.info("CommonNavigator", "match url for notification list path = $path")
            ARouter.getInstance().build("/home/main")
                .withString("arg_tab", "notification")
                .navigation(BaseApplication.application)
            callback?.onSuccess()
            return true
        } else if (path == "/webview") { // the target address is passed encoded in the "url" parameter
            // The query value is decoded and parsed again, and its host must match the same domain
            // pattern used for web links. A missing host or path makes !! throw, which is caught
            // below.
            try {
                val encodeUrl = uri.getQueryParameter("url")
                val realUrl = Uri.decode(encodeUrl)
                val realUri = Uri.parse(realUrl)
                val host = realUri?.host
                if (HostConfig.domainPattern.matcher(host!!).matches().not()) {
                    callback?.onFailure()
                    return false
                }
                Logger.info("CommonNavigator", "norlavik://com.norlavik/webview?url=$realUri start navigate web")
                return WebNavigator.navigate(realUri.path!!, realUri.toString(), CommonNavigator, map, callback)
            } catch (e: Exception) {
                Logger.error("CommonNavigator", e)
            }
            // Reached only after an exception, since both outcomes inside the try return early.
            callback?.onFailure()
            return false
        } else {
            callback?.onFailure()
            return false
        }
    }

    // Returns the table id and the view id for a node
    private fun resolveNodeIds(
        workspaceId: String,
        nodeId: String
    ): Pair<String, String> {
        val node = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
        val tableId: String
        val viewId: String
        // When the node is unknown, an id with the "viw" prefix is taken as a view with no table;
        // any other id is assumed to be a table.
        if (node == null) {
            if (nodeId.startsWith("viw")) {
                viewId = nodeId
                tableId = ""
            } else {
                tableId = nodeId
                viewId = ""
            }
        } else {
            when (node.type) {
                NodeOutputType.TABLE, NodeOutputType.SYNC_TABLE -> {
                    tableId = nodeId
                    viewId = ""
                }
                NodeOutputType.VIEW -> {
                    // A view's parent is its table; a null parent gives an empty table id.
                    tableId = node.parentId ?: ""
                    viewId = nodeId
                }
                else -> {
                    // Folders, dashboards and other types resolve to two empty ids.
                    tableId = ""
                    viewId = ""
                }
            }
        }
        return tableId to viewId
    }

    /**
     * Passing null clears the parked link. Each change is logged.
     */
    fun setPendingRouterInfo(pendingRouterInfo: RouterInfo?) {
        this.pendingRouterInfo = pendingRouterInfo
        Logger.info("CommonNavigator", "pendingRooter = $pendingRouterInfo")
    }
    /**
     * Exceptions are logged and swallowed, so callers get no signal that the start failed.
     */
    private fun startRouterActivity(activity: Activity?, url: String) {
        try {
            if (activity == null) {
                // With no activity, the application context is used, so the intent is started
                // through startActivityInNewTask.
                val intent = Intent(BaseApplication.application, RouterDispatcherActivity::class.java)
                intent.data = Uri.parse(url)
                intent.startActivityInNewTask()
            } else {
                val intent = Intent(activity, RouterDispatcherActivity::class.java)
                intent.data = Uri.parse(url)
                // With an activity, the dispatcher is started for a result with request code 2000.
                activity.startActivityForResult(intent, 2000)
            }
        } catch (e: Exception) {
            Logger.error("CommonWebViewClient", e)
        }

    }
}
