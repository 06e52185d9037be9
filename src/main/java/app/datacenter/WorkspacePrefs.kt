/*
 * Persists workspace names, types and per-node boolean flags in one private SharedPreferences
 * file, opened when the object is first touched, so BaseApplication.application must already be
 * set by then. Writes use apply, which updates the in-memory values at once and saves to disk in
 * the background. Flag keys embed the current UserCenter user id, read anew on each call, so each
 * signed-in user has separate flags for the same node.
 */
package app.datacenter

import android.content.Context
import android.content.SharedPreferences
import account.UserCenter
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.WorkspaceType

object WorkspacePrefs {
    private val prefs: SharedPreferences = BaseApplication.application
        .getSharedPreferences("DataCenterHandler", Context.MODE_PRIVATE)

    fun getWorkspaceName(workspaceId: String): String = prefs.getString(workspaceId, "") ?: ""
    /**
     * Any stored value other than the ORDER_TRACKING name, including a missing key, yields
     * UNKNOWN__.
     */
    fun getWorkspaceType(workspaceId: String): WorkspaceType =
        if (prefs.getString("${workspaceId}_type","") == WorkspaceType.ORDER_TRACKING.name) WorkspaceType.ORDER_TRACKING else WorkspaceType.UNKNOWN__
    // The name is stored under the workspace id key, the type under "<id>_type".
    fun setWorkspaceName(workspaceId: String, name: String) =
        prefs.edit().putString(workspaceId, name).apply()
    /**
     * Kept apart from the name, so neither write overwrites the other.
     */
    fun setWorkspaceType(workspaceId: String, type: String) =
        prefs.edit().putString("${workspaceId}_type", type).apply()
    /**
     * Keys follow the pattern workspace_user_all_node, and an unset or cleared key reads as false.
     * For example, workspace w1, user u9 and node n3 give w1_u9_all_n3.
     */
    fun isAllFlagSet(workspaceId: String, nodeId: String) =
        prefs.getBoolean(
            "${workspaceId}_${UserCenter.getInstanceLazy().userId}_all_${nodeId}",
            false
        )
    fun setAllFlag(workspaceId: String, nodeId: String) {
        prefs.edit().putBoolean("${workspaceId}_${UserCenter.getInstanceLazy().userId}_all_${nodeId}", true).apply()
    }
    /**
     * Clearing removes the key instead of writing false, and both read back as false.
     */
    fun clearAllFlag(workspaceId: String, nodeId: String) {
        prefs.edit().remove("${workspaceId}_${UserCenter.getInstanceLazy().userId}_all_${nodeId}").apply()
    }

    /**
     * This uses the same scheme with the favor tag, so the all, favor and detail flags for one
     * node never share a key.
     */
    fun isFavorFlagSet(workspaceId: String, nodeId: String) =
        prefs.getBoolean(
            "${workspaceId}_${UserCenter.getInstanceLazy().userId}_favor_${nodeId}",
            false
        )
    fun setFavorFlag(workspaceId: String, nodeId: String) {
        prefs.edit().putBoolean("${workspaceId}_${UserCenter.getInstanceLazy().userId}_favor_${nodeId}", true).apply()
    }
    fun clearFavorFlag(workspaceId: String, nodeId: String) {
        prefs.edit().remove("${workspaceId}_${UserCenter.getInstanceLazy().userId}_favor_${nodeId}").apply()
    }
    fun isDetailFlagSet(workspaceId: String, nodeId: String) =
        prefs.getBoolean(
            "${workspaceId}_${UserCenter.getInstanceLazy().userId}_detail_${nodeId}",
            false
        )
    fun setDetailFlag(workspaceId: String, nodeId: String) {
        prefs.edit().putBoolean("${workspaceId}_${UserCenter.getInstanceLazy().userId}_detail_${nodeId}", true).apply()
    }
    fun clearDetailFlag(workspaceId: String, nodeId: String) {
        prefs.edit().remove("${workspaceId}_${UserCenter.getInstanceLazy().userId}_detail_${nodeId}").apply()
    }
}
