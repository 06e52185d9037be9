/*
 * Declares node storage where nearly every query is scoped to one workspace id, deleteByIds being
 * the exception. The single-id lookup returns null when no row matches; the other reads return
 * lists, and update returns an Int.
 */
package app.db.dao

import androidx.room.Dao
import com.norlavik.android.app.provider.db.entity.NodeEntity

/**
 * space_node table; NodeDaoImpl holds the queries.
 */
@Dao
interface NodeDao {
    fun insertAndReturnIds(nodes: List<NodeEntity>): List<Long>
    fun findByWorkspaceAndParent(workspaceId: String, parentId: String): List<NodeEntity>
    fun findByWorkspaceAndId(workspaceId: String, id: String): NodeEntity?
    fun findIdsByWorkspace(workspaceId: String): List<String>
    fun findByWorkspace(workspaceId: String): List<NodeEntity>
    fun searchNonViewByName(workspaceId: String, name: String): List<NodeEntity>
    fun update(node: NodeEntity): Int
    fun findByWorkspaceAndIds(workspaceId: String, ids: List<String>): List<NodeEntity>
    fun deleteByIds(ids: List<String>)
    fun searchByFileNameSpell(workspaceId: String, name: String): List<NodeEntity>
}
