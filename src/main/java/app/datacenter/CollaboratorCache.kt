/*
 * Holds process-wide user caches in ConcurrentHashMaps keyed by workspace id, which other code
 * fills and reads through the public fields or the getter functions. getCollaborators is the only
 * logic here: it narrows a workspace's users to a scope option using the member map and the group
 * lists, or falls back to the cached full list.
 */
package app.datacenter

import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.CollaboratorTypeOption
import com.norlavik.android.app.provider.model.EMPTY_COLLABORATOR_OPTION
import java.util.concurrent.ConcurrentHashMap

object CollaboratorCache {
    val userMapsByWorkspace: MutableMap<String, Map<String, UserEntity>> = ConcurrentHashMap()
    val userListsByWorkspace: MutableMap<String, List<UserEntity>> = ConcurrentHashMap()
    val deptUsersByWorkspace: MutableMap<String, Map<String, List<UserEntity>>> =
        ConcurrentHashMap()
    val allUserMapsByWorkspace: MutableMap<String, Map<String, UserEntity>> =
        ConcurrentHashMap()
    val allUserListsByWorkspace: MutableMap<String, List<UserEntity>> = ConcurrentHashMap()

    val instance: CollaboratorCache
        get() = this

    /** Every user of each workspace (members or not) by user id, as the row engine swaps ids for nicknames. */
    val allUserMaps: Map<String, Map<String, UserEntity>>
        get() = allUserMapsByWorkspace

    fun getCollaborators(workspaceId: String, options: CollaboratorTypeOption): List<UserEntity> {
        val userMap = userMapsByWorkspace[workspaceId]
        val userListMap = deptUsersByWorkspace[workspaceId]
        // The scoped path runs only for a non-empty option with at least one scope. For example,
        // userScope [a, b] with only a in the member map, plus group g holding [a, c] where c is
        // not a member, yields [a].
        return if (options != EMPTY_COLLABORATOR_OPTION && (options.userScope.isNotEmpty() || options.userGroupScope.isNotEmpty())) {
            val userList = mutableListOf<UserEntity>()
            options.userScope.forEach { userId ->
                userMap?.get(userId)?.let {
                    userList.add(it)
                }
            }
            options.userGroupScope.forEach { userGroupId ->
                userListMap?.get(userGroupId)?.filter { user ->
                    userMap?.get(user.id) != null
                }?.apply {
                    userList.addAll(this)
                }
            }
            // toSet drops entries equal to earlier ones and keeps first-seen order. With no member
            // map cached, every lookup misses and the result is empty rather than the fallback
            // list.
            userList.toSet().toList()
        } else {
            // With no cached list for the workspace, a fresh empty list is returned and not
            // stored.
            userListsByWorkspace[workspaceId] ?: mutableListOf()
        }

    }

    fun getUserMapCache() = this.userMapsByWorkspace
    fun getUserListCache() = this.userListsByWorkspace
    fun getUserLists() = this.userListsByWorkspace
    fun getUserListMapCache() = this.deptUsersByWorkspace
    fun getAllUserMapCache() = this.allUserMapsByWorkspace
    fun getAllUserListCache() = this.allUserListsByWorkspace
}
