/*
 * Declares access to viewed-node history rows, looked up by workspace id alone or with a node id;
 * the single-row lookup returns null when nothing matches.
 */
package app.db.dao

import androidx.room.Dao
import com.norlavik.android.app.provider.db.entity.HistoryEntity

/**
 * space_history table (last viewed nodes); SpaceHistoryDaoImpl holds the queries.
 */
@Dao
interface HistoryDao {
    fun insertAll(list: List<HistoryEntity>): List<Long>
    fun deleteByWorkspaceAndNode(workspaceId: String, nodeId: String)
    fun getAllByWorkspace(workspaceId: String): List<HistoryEntity>
    fun getByWorkspaceAndNode(workspaceId: String, nodeId: String): HistoryEntity?
    fun countByWorkspace(workspaceId: String): Int
    fun update(historyEntity: HistoryEntity)
}
