/*
 * A plain mutable container for one workspace's loaded data: the query result, nodes as a lookup
 * map, root and favourite lists and a children index keyed by string, plus member and all-user
 * lists, id maps and string-keyed user lists. It has no logic, so callers fill and clear it.
 */
package app.datacenter

import com.norlavik.android.app.graphql.workspace.GetWorkSpaceInfoQuery
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.db.entity.UserEntity

class WorkspaceDataHolder {
    var workspace: GetWorkSpaceInfoQuery.Workspace? = null
    val nodeMap = mutableMapOf<String, NodeEntity>()
    val rootNodes = mutableListOf<NodeEntity>()
    val childrenByParent = mutableMapOf<String, MutableList<NodeEntity>>()
    val favorNodes = mutableListOf<NodeEntity>()
    var filteredNodes: List<NodeEntity> = mutableListOf()

    val userList = mutableListOf<UserEntity>()
    val usersByGroup = mutableMapOf<String, MutableList<UserEntity>>()
    val userMap = mutableMapOf<String, UserEntity>()
    val allUsers = mutableListOf<UserEntity>()
    val allUsersById = mutableMapOf<String, UserEntity>()
}
