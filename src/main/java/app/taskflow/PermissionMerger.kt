/*
 * Merges a table-detail result with a node-permission result into one table-detail result. On
 * success it writes the permission's final role into the detail and into its table cache;
 * otherwise it picks which failure to return, checking the table result before the permission
 * result.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.TableDetailData

internal object PermissionMerger {
    fun invoke(
        tableDetailResult: Resource<TableDetailData>,
        permissionResult: Resource<NodeAllPermissionInfo>
    ): Resource<TableDetailData> {
        return if (tableDetailResult.isSuccess && permissionResult.isSuccess) {
            val tableDetail = tableDetailResult.data
            val permission = permissionResult.data
            if (tableDetail != null && permission != null) {
                // Maps the permission's final role onto the detail, and any role not listed
                // becomes UNKNOWN__. The cache role below copies this value, so this step must run
                // first. For example, Editor becomes EDITOR in both places, and the detail object
                // passed in is changed in place.
                tableDetail.role = when (permission.finalRole) {
                    NodeRoleType.Admin -> EntityRole.ADMIN
                    NodeRoleType.Viewer  -> EntityRole.VIEWER
                    NodeRoleType.Editor  -> EntityRole.EDITOR
                    NodeRoleType.Commenter  -> EntityRole.COMMENTER
                    else -> EntityRole.UNKNOWN__
                }

                // 将权限信息添加到TableCache中
                tableDetail.tableCache.nodePermission = permission
                // 设置角色
                tableDetail.tableCache.role = tableDetail.role

                Resource.factory.success(tableDetail)
            } else {
                errorResponse()
            }
        } else if (tableDetailResult.isError) {
            // When both inputs failed, the table result's error code is the one returned.
            Resource.factory.errorCode(tableDetailResult.code)
        } else if (permissionResult.isError) {
            Resource.factory.errorCode(permissionResult.code)
        } else {
            errorResponse()
        }
    }

    private fun <T> errorResponse(): Resource<T> =
        Resource.factory.genericError()
}
