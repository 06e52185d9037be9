/*
 * Fetches the permissions of a single node over GraphQL through the shared Apollo client and turns
 * them into a NodeAllPermissionInfo. Both fetch paths send a query with a one-element id list,
 * await the response, and pass its data to buildPermissionInfo. That method selects the entry for
 * nodeId, copies its action flags, roles and data-access settings, derives an access type and then
 * calls calculateFinalRole. fetchPermissionInfo returns the outcome as a Resource from a suspend
 * call, while observePermissionInfo does the same work inside a cold Flow that emits its single
 * result. Nothing is kept between calls.
 */
package app.api

import app.navigation.Resource
import app.util.Logger
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.file.GetNodesPermissionsQuery
import com.norlavik.android.app.graphql.type.GetNodesPermissionsInput
import com.norlavik.android.app.provider.model.AccessRange
import com.norlavik.android.app.provider.model.DataAccessConfig
import com.norlavik.android.app.provider.model.DataAccessType
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.SubNodePermissionItem
import com.norlavik.android.app.provider.model.SubNodeRoleItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import table.ApolloClientHolder

/**
 * Stateless singleton: it has no fields, and each call builds its own query and result objects.
 */
object PermissionApi {
    // 将 GraphQL 返回映射为 NodeAllPermissionInfo
    fun buildPermissionInfo(data: GetNodesPermissionsQuery.Data, nodeId: String): NodeAllPermissionInfo {
        // The response holds a list of per-node entries, which the loop below scans for the
        // requested nodeId.
        val nodesPermissions = data.getNodesPermissions
        // These default-constructed objects are what gets returned when no entry matches nodeId,
        // so the caller then sees the model classes' defaults and an empty role list.
        var permission = SubNodePermissionItem()
        var roleList: ArrayList<SubNodeRoleItem> = ArrayList()
        var dataAccess = DataAccessConfig()
        for (nodePermit in nodesPermissions) {
            // The request only asks for one id, but the response is still filtered so that an
            // entry for another node is never mapped.
            if (nodePermit.nodeId != nodeId) continue
            val nodePermission = nodePermit.permission
            // If effect or actions is null, or actions is not a Map, an empty map is used instead,
            // so every flag below falls to false.
            val actions = (nodePermission.effect?.actions as? Map<String, Any?>) ?: HashMap()
            // Each flag takes the map value only when it is a Boolean; a missing key or any other
            // type gives false. For example, {"ent:ViewEntity": true, "ent:BindRole": "yes"}
            // yields viewEntity = true and bindRole = false.
            permission.viewEntity = actions["ent:ViewEntity"] as? Boolean ?: false
            permission.updateEntityProfile = actions["ent:UpdateEntityProfile"] as? Boolean ?: false
            permission.restoreParentRole = actions["ent:RestoreParentRole"] as? Boolean ?: false
            permission.restoreAllParentRoles = actions["ent:RestoreAllParentRoles"] as? Boolean ?: false
            permission.bindRole = actions["ent:BindRole"] as? Boolean ?: false
            permission.unBindRole = actions["ent:UnBindRole"] as? Boolean ?: false
            permission.moveNode = actions["ent:MoveNode"] as? Boolean ?: false
            permission.createNode = actions["ent:CreateNode"] as? Boolean ?: false
            permission.duplicateNode = actions["ent:DuplicateNode"] as? Boolean ?: false
            permission.removeNode = actions["ent:RemoveNode"] as? Boolean ?: false
            permission.restoreNode = actions["ent:RestoreNode"] as? Boolean ?: false
            permission.listMembers = actions["ent:ListMembers"] as? Boolean ?: false
            permission.transfer = actions["ent:Transfer"] as? Boolean ?: false
            permission.createSubNode = actions["fld:CreateSubNode"] as? Boolean ?: false
            permission.shareFolder = actions["fld:Share"] as? Boolean ?: false
            permission.viewForeignTable = actions["tbl:ViewForeignTable"] as? Boolean ?: false
            permission.createColumn = actions["tbl:CreateColumn"] as? Boolean ?: false
            permission.removeColumn = actions["tbl:RemoveColumn"] as? Boolean ?: false
            permission.updateColumn = actions["tbl:UpdateColumn"] as? Boolean ?: false
            permission.reorderColumn = actions["tbl:ReorderColumn"] as? Boolean ?: false
            permission.duplicateColumn = actions["tbl:DuplicateColumn"] as? Boolean ?: false
            permission.copyPasteCells = actions["tbl:CopyPasteCells"] as? Boolean ?: false
            permission.createRow = actions["tbl:CreateRow"] as? Boolean ?: false
            permission.removeRow = actions["tbl:RemoveRow"] as? Boolean ?: false
            permission.updateRow = actions["tbl:UpdateRow"] as? Boolean ?: false
            permission.viewRow = actions["tbl:ViewRow"] as? Boolean ?: false
            permission.reorderRow = actions["tbl:ReorderRow"] as? Boolean ?: false
            permission.duplicateRow = actions["tbl:DuplicateRow"] as? Boolean ?: false
            permission.createView = actions["tbl:CreateView"] as? Boolean ?: false
            permission.updateView = actions["tbl:UpdateView"] as? Boolean ?: false
            permission.removeView = actions["tbl:RemoveView"] as? Boolean ?: false
            permission.duplicateView = actions["tbl:DuplicateView"] as? Boolean ?: false
            permission.reorderView = actions["tbl:ReorderView"] as? Boolean ?: false
            permission.listComments = actions["tbl:ListComments"] as? Boolean ?: false
            permission.createComment = actions["tbl:CreateComment"] as? Boolean ?: false
            permission.exportExcel = actions["tbl:ExportExcel"] as? Boolean ?: false
            permission.downloadAttachment = actions["tbl:DownloadAttachment"] as? Boolean ?: false
            permission.shareView = actions["tbl:ShareView"] as? Boolean ?: false
            // The key here includes the literal text "(table)", unlike the other share keys.
            permission.shareTable = actions["tbl:Share(table)"] as? Boolean ?: false
            permission.createViewControl = actions["tbl:CreateViewControl"] as? Boolean ?: false
            permission.updateViewControl = actions["tbl:UpdateViewControl"] as? Boolean ?: false
            permission.removeViewControl = actions["tbl:RemoveViewControl"] as? Boolean ?: false
            permission.createApp = actions["tbl:CreateApp"] as? Boolean ?: false
            permission.updateAppProfile = actions["tbl:UpdateAppProfile"] as? Boolean ?: false
            permission.viewAppDescription = actions["tbl:ViewAppDescription"] as? Boolean ?: false
            permission.duplicateApp = actions["tbl:DuplicateApp"] as? Boolean ?: false
            permission.moveApp = actions["tbl:MoveApp"] as? Boolean ?: false
            permission.removeApp = actions["tbl:RemoveApp"] as? Boolean ?: false
            permission.createTaskConfig = actions["tbl:CreateTaskConfig"] as? Boolean ?: false
            permission.removeTaskConfig = actions["tbl:RemoveTaskConfig"] as? Boolean ?: false
            permission.updateTaskConfig = actions["tbl:UpdateTaskConfig"] as? Boolean ?: false
            permission.listSyncTables = actions["tbl:ListSyncTables"] as? Boolean ?: false
            permission.shareDashboard = actions["dsh:Share"] as? Boolean ?: false
            permission.createDashboardApp = actions["dsh:CreateApp"] as? Boolean ?: false
            permission.updateDashboardAppSize = actions["dsh:UpdateAppSize"] as? Boolean ?: false
            permission.removeDashboardApp = actions["dsh:RemoveApp"] as? Boolean ?: false
            permission.updateDashboardAppProfile = actions["dsh:UpdateAppProfile"] as? Boolean ?: false
            permission.duplicateDashboardApp = actions["dsh:DuplicateApp"] as? Boolean ?: false
            permission.moveDashboardApp = actions["dsh:MoveApp"] as? Boolean ?: false
            permission.nodeInvite = actions["ent:NodeInvite"] as? Boolean ?: false
            permission.switchGlobalViewControl = actions["tbl:SwitchGlobalViewControl"] as? Boolean ?: false
            permission.editViewForm = actions["tbl:EditViewForm"] as? Boolean ?: false
            permission.dataIntegrationSetup = actions["tbl:DataIntegrationSetup"] as? Boolean ?: false
            permission.importUpdateAppend = actions["tbl:ImportUpdateAppend"] as? Boolean ?: false
            permission.importUpdateOverwrite = actions["tbl:ImportUpdateOverwrite"] as? Boolean ?: false
            permission.skuSpu = actions["tbl:SkuSpu"] as? Boolean ?: false
            permission.DBConnector = actions["tbl:DBConnector"] as? Boolean ?: false
            permission.undoRedo = actions["tbl:UndoRedo"] as? Boolean ?: false
            permission.createAutomation = actions["tbl:CreateAutomation"] as? Boolean ?: false
            permission.updateAutomation = actions["tbl:UpdateAutomation"] as? Boolean ?: false
            permission.viewAutomation = actions["tbl:ViewAutomation"] as? Boolean ?: false
            permission.removeAutomation = actions["tbl:RemoveAutomation"] as? Boolean ?: false
            permission.launchApp = actions["tbl:LaunchApp"] as? Boolean ?: false
            permission.updateData = actions["tfw:UpdateData"] as? Boolean ?: false
            permission.removeData = actions["tfw:RemoveData"] as? Boolean ?: false
            permission.setup = actions["tfw:Setup"] as? Boolean ?: false
            permission.viewAll = actions["tfw:ViewAll"] as? Boolean ?: false

            // 解析 roles
            for (role in nodePermission.roles) {
                // Null role entries are not skipped; each one becomes an item whose id, name and
                // description are empty strings.
                val roleItem = SubNodeRoleItem()
                roleItem.idString = role?.id ?: ""
                roleItem.name = role?.name ?: ""
                roleItem.descriptionString = role?.description ?: ""
                roleList.add(roleItem)
            }

            // ---- dataAccess 解析 ----
            val access = nodePermission.effect?.dataAccess
            // When dataAccess is absent, the default DataAccessConfig created above is kept
            // unchanged.
            if (access != null) {
                val editAllow = access.editAllow
                if (editAllow != null) {
                    val accessRange = AccessRange()
                    // Unlike the action flags, createdByMe defaults to true when the server omits
                    // it. accessRange is only replaced when editAllow is present.
                    accessRange.createdByMe = editAllow.createdByMe ?: true
                    accessRange.collabColumns = editAllow.collabColumns
                    dataAccess.accessRange = accessRange
                }
                // A missing partialRead becomes false, while columnAllow is copied as received.
                dataAccess.partialRead = access.partialRead ?: false
                dataAccess.columnAllow = access.columnAllow
            }

            // Only the first matching entry is used, and any later entry with the same nodeId is
            // ignored.
            break
        }

        val roleUnion = NodeAllPermissionInfo().apply {
            this.permission = permission
            roles = roleList
            this.dataAccess = dataAccess
            // Derived from the three row flags. With createRow, removeRow and updateRow all true
            // the type is ADD_DELETE_EDIT. With createRow = true, removeRow = false and updateRow
            // = true it is EDIT_ONLY. With updateRow false it is VIEW_ONLY whatever the other two
            // are.
            accessType = if (permission.createRow && permission.removeRow && permission.updateRow) {
                DataAccessType.ADD_DELETE_EDIT
            } else {
                if (permission.updateRow) DataAccessType.EDIT_ONLY else DataAccessType.VIEW_ONLY
            }
        }
        // calculate finalRole
        roleUnion.calculateFinalRole()
        // calculateFinalRole runs only after permission, roles, dataAccess and accessType are
        // assigned, and this same instance is returned.
        return roleUnion
    }

    // 单次 fetch（suspend 版本）
    suspend fun fetchPermissionInfo(workspaceId: String, nodeId: String): Resource<NodeAllPermissionInfo> {
        return try {
            // A single-element id list, so the response is expected to carry at most the entry for
            // this node.
            val ids = ArrayList<String>().apply { add(nodeId) }
            val response = ApolloClientHolder.client.query(
                GetNodesPermissionsQuery(GetNodesPermissionsInput(workspaceId, ids))
            ).await()
            // A response without data becomes Resource.errorCode() and skips the mapping entirely.
            val data = response.data ?: return Resource.errorCode()
            Resource.success(buildPermissionInfo(data, nodeId))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // turned into a Resource.error.
            throw e
        } catch (e: Exception) {
            // Any other exception from the query or the mapping is logged and returned as
            // Resource.error, never rethrown.
            Logger.e("PermissionApi", e)
            Resource.error(e)
        }
    }

    // 返回单次结果的 Flow
    fun observePermissionInfo(workspaceId: String, nodeId: String): Flow<Resource<NodeAllPermissionInfo>> = flow {
        // Runs the same query and mapping as fetchPermissionInfo, but produces the Resource value
        // inside the flow builder.
        val result: Resource<NodeAllPermissionInfo> = try {
            val ids = ArrayList<String>().apply { add(nodeId) }
            val response = ApolloClientHolder.client.query(
                GetNodesPermissionsQuery(GetNodesPermissionsInput(workspaceId, ids))
            ).await()
            val data = response.data
            // As in fetchPermissionInfo, missing data maps to Resource.errorCode() without calling
            // buildPermissionInfo.
            if (data == null) Resource.errorCode()
            else Resource.success(buildPermissionInfo(data, nodeId))
        } catch (e: Exception) {
            Logger.e("PermissionApi", e)
            Resource.error(e)
        }
        // emit sits outside the try, so an exception thrown by the collector while it handles the
        // value is not caught here and is not turned into Resource.error.
        emit(result)
    }
}
