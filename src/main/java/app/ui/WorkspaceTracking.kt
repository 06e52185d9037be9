/*
 * Attaches the current workspace to the analytics group "Workspace id", setting the workspace name
 * and billing plan as group properties.
 */
package app.ui

import app.util.Logger
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import org.json.JSONObject

fun TrackerCenter.relateWorkspaceInfo() {
    // With no current workspace nothing is sent; any exception from the calls below is logged and
    // dropped.
    val item: GetWorkSpacesListQuery.Workspace = WorkspaceCenter.INSTANCE.getCurWorkspaceInfo() ?: return

    try {
        Logger.debug("FileExt", "relateGroupInfo")
        mixpanelAPIV2.setGroup("Workspace id", item.id)
        val workspace = JSONObject()
        workspace.put("\$name", item.name)
        workspace.put("Billing Plan", item.billingPlan)
        mixpanelAPIV2.getGroup("Workspace id", item.id).set(workspace)
    } catch (e: Exception) {
        Logger.error("FileExt", e)
    }
}
