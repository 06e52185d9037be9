/*
 * Declares user storage; findById returns null when absent, and findAllByWorkspace filters users
 * by workspace.
 */
package app.db.dao

import androidx.room.Dao
import com.norlavik.android.app.provider.db.entity.UserEntity

/**
 * space_user table; UserDaoImpl holds the queries.
 */
@Dao
interface UserDao {
    fun insertAll(users: List<UserEntity>): List<Long>
    fun findAllByWorkspace(workspaceId: String): List<UserEntity>
    fun findById(id: String): UserEntity?
    fun update(user: UserEntity)
}
