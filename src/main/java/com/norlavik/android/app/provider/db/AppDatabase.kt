/*
 * Room database holding four entity tables at schema version 1 and exposing four abstract DAO
 * accessors.
 */
package com.norlavik.android.app.provider.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norlavik.android.app.provider.db.entity.*
import app.db.dao.HistoryDao
import app.db.dao.NodeDao
import app.db.dao.UserDao
import app.db.dao.WorkspaceDao

/**
 * 所有 DB 定义
 */
@Database(entities = [UserEntity::class, HistoryEntity::class,WorkspaceEntity::class, NodeEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these abstract accessors.
     */
    abstract fun userDao(): UserDao
    abstract fun historyDao(): HistoryDao
    abstract fun workspaceDao(): WorkspaceDao
    abstract fun nodeDao(): NodeDao
}
