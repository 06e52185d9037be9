/*
 * Turns web URL paths into in-app navigation. navigateByPath opens a fixed set of paths in the web
 * view and passes other paths starting with a slash to navigate. navigate tries its patterns in
 * order: the web-view-only shapes first, then the three-segment tuple and two-segment table
 * shapes, which go to the caller's PathNavigator with the parsed ids. handleHttpsUri only checks
 * whether an https link has a matching host and an internal path, without navigating.
 */
package app.navigation

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.norlavik.android.app.base.BaseApplication
import app.util.HostConfig
import app.util.Logger
import com.alibaba.android.arouter.launcher.ARouter
import java.util.regex.Pattern

object WebNavigator {

    /**
     * Each pattern is used with matches(), so the whole path must fit; [\d\w] is the same as \w
     * (letters, digits and underscore), e.g. /m/abc_1/my.
     */
    private val myWorkspacePattern = Pattern.compile("/m/[\\d\\w]+/my")
    private val notificationPattern = Pattern.compile("/notification/[\\d\\w]+")
    private val sharePattern = Pattern.compile("/share/[\\d\\w]+/[\\d\\w]+")
    private val analysisPattern = Pattern.compile("/[\\d\\w]+/analysis")
    private val tasksPattern = Pattern.compile("/[\\d\\w]+/tasks")

    /**
     * This pattern also matches /m/x/my and /share/a/b, and tablePattern matches /notification/x,
     * /a/analysis and /a/tasks, so the specific checks in navigate must stay ahead of these two.
     */
    private val tuplePattern = Pattern.compile("/([\\d\\w]+)/([\\d\\w]+)/([\\d\\w]+)")

    private val tablePattern = Pattern.compile("/([\\d\\w]+)/([\\d\\w]+)")

    fun navigate(
        urlPath: String,
        rawUrl: String,
        callback: PathNavigator,
        arguments: Map<String, Any?>?,
        result: NavigationCallback?
    ): Boolean {

        if (myWorkspacePattern.matcher(urlPath).matches()) {
            Logger.info("WebNavigator", "match url for my workspace path = $urlPath")
            openWebView(rawUrl)
            result?.onSuccess()
            return true
        }

        if (notificationPattern.matcher(urlPath).matches()) {
            Logger.info("WebNavigator", "match url for notification detail path = $urlPath")
            openWebView(rawUrl)
            result?.onSuccess()
            return true
        }

        if (sharePattern.matcher(urlPath).matches()) {
            Logger.info("WebNavigator", "match url for share path = $urlPath")
            openWebView(rawUrl)
            result?.onSuccess()
            return true
        }

        if (analysisPattern.matcher(urlPath).matches()) {
            Logger.info("WebNavigator", "match url for analysis path = $urlPath")
            openWebView(rawUrl)
            result?.onSuccess()
            return true
        }

        if (tasksPattern.matcher(urlPath).matches()) {
            Logger.info("WebNavigator", "match url for tasks path = $urlPath")
            openWebView(rawUrl)
            result?.onSuccess()
            return true
        }

        tuplePattern.matcher(urlPath).apply {
            if (this.matches()) {
                Logger.info("WebNavigator", "match url for tuple detail path = $urlPath")
                try {
                    // The groups are not optional, so after a match they are non-null and !! does
                    // not throw. If navigateToTuple throws, e.g. for /a/b/c, the error is logged,
                    // tablePattern cannot match three segments, and the call ends in onFailure
                    // with false.
                    val workspaceId = group(1)
                    val nodeId = group(2)
                    val rowId = group(3)
                    Logger.info(
                        "WebNavigator",
                        "match url for tuple detail workspaceId = $workspaceId, nodeId = $nodeId, rowId = $rowId"
                    )
                    // On a match the navigator takes the result callback, and this method reports
                    // neither success nor failure.
                    callback.navigateToTuple(rawUrl, workspaceId!!, nodeId!!, rowId!!, arguments, result)
                    return true
                } catch (e: Exception) {
                    Logger.error("WebNavigator", e)
                }
            }
        }

        tablePattern.matcher(urlPath).apply {
            if (this.matches()) {
                try {
                    Logger.info("WebNavigator", "match url for table detail path = $urlPath")
                    val workspaceId = group(1)
                    val nodeId = group(2)
                    Logger.info(
                        "WebNavigator", "match url for table detail workspaceId = $workspaceId, " +
                                "nodeId = $nodeId"
                    )
                    callback.navigateToTable(rawUrl, workspaceId!!, nodeId!!, arguments, result)
                    return true
                } catch (e: Exception) {
                    Logger.error("WebNavigator", e)
                }
            }
        }

        // Reached when nothing matched or a navigator threw.
        result?.onFailure()
        return false
    }

    /**
     * Accepts only the tasks, tuple and table shapes. A path like /notification/x passes because
     * it fits tablePattern, while /m/x/y/z fails.
     */
    fun isValidInternalPath(urlPath: String): Boolean {
        if (tasksPattern.matcher(urlPath).matches()) {
            return true
        }

        tuplePattern.matcher(urlPath).apply {
            if (this.matches()) {
                try {
                    val workspaceId = group(1)
                    val nodeId = group(2)
                    val rowId = group(3)
                    if (!TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(
                            rowId
                        )
                    ) {
                        return true
                    }
                    return false
                } catch (e: Exception) {
                    Logger.error("WebNavigator", e)
                }

            }
        }

        tablePattern.matcher(urlPath).apply {
            if (this.matches()) {
                try {
                    val workspaceId = group(1)
                    val nodeId = group(2)
                    if (!TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(nodeId)) {
                        return true
                    }
                } catch (e: Exception) {
                    Logger.error("WebNavigator", e)
                }
            }
        }
        return false
    }

    fun navigateByPath(
        path: String,
        url: String,
        navigator: PathNavigator,
        arguments: Map<String, Any?>?,
        result: NavigationCallback?
    ): Boolean {

        // Exact string match: /grid/ goes to the else branch, then to navigate, where no pattern
        // fits and the result is failure.
        when (path) {
            "/grid", "/maintenance", "/story", "/wechatDownload" -> {
                Logger.info("WebNavigator", "open webView for path = $path")
                openWebView(url)
                result?.onSuccess()
                return true
            }
            else -> {
                // split("/") on "/a/b" gives ["", "a", "b"], so an empty first segment means the
                // path starts with a slash; "a/b" skips navigate and fails below.
                val pathSegments = path.split("/")
                if (pathSegments.isNotEmpty()) {
                    if (TextUtils.isEmpty(pathSegments[0])) {
                        Logger.info("WebNavigator", "match url for path = $path")
                        return navigate(path, url, navigator, arguments, result)
                    }
                }
            }
        }

        result?.onFailure()
        return false
    }


    /**
     * Without an activity, the route is started from the application instance; the title defaults
     * to empty.
     */
    fun openWebView(url: String, title: String = "", activity: Activity? = null) {
        if (activity != null) {
            ARouter.getInstance()
                .build("/common/web").withString("arg_url", url).withString("arg_title", title)
                .navigation(activity)
        } else {
            ARouter.getInstance()
                .build("/common/web").withString("arg_url", url).withString("arg_title", title)
                .navigation(BaseApplication.instance)
        }
    }

    /**
     * Only checks and opens nothing: true needs https, a non-empty host matching
     * HostConfig.domainPattern and a path accepted by isValidInternalPath; an http link is false
     * whatever its path.
     */
    fun handleHttpsUri(uri: Uri, arguments: Map<String, Any?>? = null): Boolean {
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        if (scheme == "https") {
            if (host == null || TextUtils.isEmpty(host) || path == null || TextUtils.isEmpty(path)) {
                return false
            }
            if (!HostConfig.domainPattern.matcher(host).matches()) {
                return false
            }
            if (isValidInternalPath(path)) {
                return true
            }
        }
        return false
    }

}
