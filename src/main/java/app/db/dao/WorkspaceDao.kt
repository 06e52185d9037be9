/*
 * Declares workspace storage: bulk insert, reading everything, and a workspace's position among
 * stored rows.
 */
package app.db.dao

import androidx.room.Dao
import com.norlavik.android.app.provider.db.entity.WorkspaceEntity

/**
 * my_workspace table; WorkspaceDaoImpl holds the queries.
 */
@Dao
interface WorkspaceDao {
    fun insertAll(workspaces: List<WorkspaceEntity>): List<Long>
    fun findAll(): List<WorkspaceEntity>
    fun findIndex(workspaceId: String): Int
}
