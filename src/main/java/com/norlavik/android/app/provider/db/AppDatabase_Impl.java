/*
 * Room database implementation over four tables at schema version 3: space_node, space_user,
 * space_history and my_workspace. createOpenHelper puts the schema logic into a RoomOpenHelper
 * delegate that creates, drops and validates those tables and passes lifecycle events on to
 * registered callbacks, while the configuration's factory supplies the actual SQLite helper.
 * createInvalidationTracker watches the same four names, and clearAllTables empties them in one
 * transaction. Each DAO accessor builds its implementation lazily and only once, using
 * double-checked locking on a volatile field with the database object as the lock.
 */
package com.norlavik.android.app.provider.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.db.dao.HistoryDao;
import app.db.dao.SpaceHistoryDaoImpl;
import app.db.dao.NodeDao;
import app.db.dao.NodeDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;
import app.db.dao.WorkspaceDao;
import app.db.dao.WorkspaceDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs stay null until their accessor first runs. They are volatile so that the
     * unlocked null check in each accessor sees a DAO fully built by another thread inside the
     * synchronized block, never a half-built one.
     */
    public volatile UserDao userDao;

    public volatile NodeDao nodeDao;

    public volatile HistoryDao historyDao;

    public volatile WorkspaceDao workspaceDao;

    /**
     * Wraps the delegate below in a RoomOpenHelper and installs it as the open callback of the
     * helper made by the configuration's factory. Creation, migration and validation therefore run
     * when that helper first opens the database, not when this method returns.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash literal is the same string that createAllTables() writes into
        // room_master_table. Any change to a table definition here must also change the CREATE
        // TABLE in createAllTables(), the ColumnInfo maps in onValidateSchema() and that stored
        // hash together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs when a new database file is created, and again after dropAllTables during a
            // destructive migration; IF NOT EXISTS makes each statement harmless if the table is
            // already there.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // 28 columns with id as the only primary key. Each NOT NULL here must match a true
                // notNull flag in the space_node map of onValidateSchema, or validation reports a
                // mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `space_node` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `type` TEXT NOT NULL, `description` TEXT, `cover` TEXT, `hideParent` INTEGER, `parentId` TEXT, `color` TEXT, `role` TEXT, `orderInfo` REAL, `subNodes` TEXT NOT NULL, `shareId` TEXT, `shareType` TEXT, `saveable` INTEGER, `viewType` TEXT, `isAutoAddColumn` INTEGER, `lastViewedView` TEXT, `workspaceId` TEXT NOT NULL, `isFavor` INTEGER NOT NULL, `favorOrder` REAL, `createDate` TEXT, `fileNameSpell` TEXT NOT NULL, `fullPathName` TEXT NOT NULL, `viewMeta` TEXT NOT NULL, `tableMeta` TEXT NOT NULL, `localLastViewId` TEXT NOT NULL, `localModeInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `space_user` (`id` TEXT NOT NULL, `openId` TEXT, `email` TEXT, `nickName` TEXT NOT NULL, `image` TEXT, `smallImage` TEXT, `phoneNumber` TEXT, `color` TEXT, `roleInfo` TEXT NOT NULL, `statusInfo` TEXT NOT NULL, `userTypeInfo` TEXT NOT NULL, `workspaceInfo` TEXT NOT NULL, `deptInfo` TEXT NOT NULL, `fullNameSpell` TEXT NOT NULL, `chineseLocationInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `space_history` (`nodeId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `type` TEXT NOT NULL, `isFavor` INTEGER NOT NULL, `workspaceId` TEXT NOT NULL, `timestampInfo` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_workspace` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `smallImage` TEXT, PRIMARY KEY(`id`))");
                // Bookkeeping table outside the app schema; it holds the identity hash that
                // RoomOpenHelper compares on open to detect a file written with a different
                // schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE under the fixed id 42 keeps a single row, so re-running after
                // a destructive migration overwrites the stored hash instead of adding a second
                // row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99d9f7d6533ce23e492979e58f0e058b')");
            }

            // Drops only the four app tables and leaves room_master_table in place, then tells
            // every registered callback that a destructive migration wiped the data.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `space_node`");
                _db.execSQL("DROP TABLE IF EXISTS `space_user`");
                _db.execSQL("DROP TABLE IF EXISTS `space_history`");
                _db.execSQL("DROP TABLE IF EXISTS `my_workspace`");
                // mCallbacks holds the callbacks given to the database builder and is null when
                // none were added, so it must be null-checked before iterating; the same holds in
                // onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Fires after the tables have been created for a new file and forwards the event to
            // each callback in list order.
            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stores the open connection first, initializes the invalidation tracker on it,
                // and only then runs the callbacks, so a callback's onOpen already works with
                // change tracking in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty because no FTS tables are declared here, so no sync triggers need
            // restoring after a migration.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS content-sync triggers before migration SQL runs, so the
                // migrations do not execute with those triggers attached.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the real one from the file and
            // compares them in the order space_node, space_user, space_history, my_workspace. The
            // first mismatch returns an invalid result naming the table, its entity class and both
            // dumps, and later tables are not checked. Room reports such a result as an error when
            // opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, notNull, position in the primary key,
                // default value and origin. For example, id is TEXT with notNull true and key
                // position 1, matching id TEXT NOT NULL with PRIMARY KEY(id), while every other
                // column has position 0 and no default. The capacity 28 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsSpaceNode = new HashMap<String, TableInfo.Column>(28);
                _columnsSpaceNode.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSpaceNode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("hideParent", new TableInfo.Column("hideParent", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("orderInfo", new TableInfo.Column("orderInfo", "REAL", false, 0, null, 1));
                _columnsSpaceNode.put("subNodes", new TableInfo.Column("subNodes", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("shareType", new TableInfo.Column("shareType", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("saveable", new TableInfo.Column("saveable", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("viewType", new TableInfo.Column("viewType", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("isAutoAddColumn", new TableInfo.Column("isAutoAddColumn", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("lastViewedView", new TableInfo.Column("lastViewedView", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("workspaceId", new TableInfo.Column("workspaceId", "TEXT", true, 0, null, 1));
                // Unlike the nullable INTEGER columns hideParent, saveable and isAutoAddColumn,
                // isFavor has notNull true, matching INTEGER NOT NULL, so SQLite rejects a null
                // there.
                _columnsSpaceNode.put("isFavor", new TableInfo.Column("isFavor", "INTEGER", true, 0, null, 1));
                _columnsSpaceNode.put("favorOrder", new TableInfo.Column("favorOrder", "REAL", false, 0, null, 1));
                _columnsSpaceNode.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("fileNameSpell", new TableInfo.Column("fileNameSpell", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("fullPathName", new TableInfo.Column("fullPathName", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("viewMeta", new TableInfo.Column("viewMeta", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("tableMeta", new TableInfo.Column("tableMeta", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("localLastViewId", new TableInfo.Column("localLastViewId", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("localModeInfo", new TableInfo.Column("localModeInfo", "TEXT", true, 0, null, 1));
                // Both sets are empty, so the table is expected to have no foreign keys or
                // indices; a foreign key present in the file but absent here makes the comparison
                // fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceNode = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpaceNode = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpaceNode = new TableInfo("space_node", _columnsSpaceNode, _foreignKeysSpaceNode, _indicesSpaceNode);
                // TableInfo.read queries the file's own schema for space_node; if the table is
                // absent it yields no columns, so the equals check below fails instead of
                // throwing.
                final TableInfo _existingSpaceNode = TableInfo.read(_db, "space_node");
                // equals compares the table name, the column maps and the foreign keys, so a
                // changed type, nullability or key position in any single column is enough to
                // fail.
                if (!_infoSpaceNode.equals(_existingSpaceNode)) {
                    return new RoomOpenHelper.ValidationResult(false, "space_node(com.norlavik.android.app.provider.db.entity.NodeEntity).\n"
                            + " Expected:\n" + _infoSpaceNode + "\n"
                            + " Found:\n" + _existingSpaceNode);
                }
                // Same pattern for space_user: 15 columns, id as the key, and columns such as
                // email and phoneNumber left nullable.
                final HashMap<String, TableInfo.Column> _columnsSpaceUser = new HashMap<String, TableInfo.Column>(15);
                _columnsSpaceUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSpaceUser.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("smallImage", new TableInfo.Column("smallImage", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("roleInfo", new TableInfo.Column("roleInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("statusInfo", new TableInfo.Column("statusInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("userTypeInfo", new TableInfo.Column("userTypeInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("workspaceInfo", new TableInfo.Column("workspaceInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("deptInfo", new TableInfo.Column("deptInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("fullNameSpell", new TableInfo.Column("fullNameSpell", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("chineseLocationInfo", new TableInfo.Column("chineseLocationInfo", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpaceUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpaceUser = new TableInfo("space_user", _columnsSpaceUser, _foreignKeysSpaceUser, _indicesSpaceUser);
                final TableInfo _existingSpaceUser = TableInfo.read(_db, "space_user");
                if (!_infoSpaceUser.equals(_existingSpaceUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "space_user(com.norlavik.android.app.provider.db.entity.UserEntity).\n"
                            + " Expected:\n" + _infoSpaceUser + "\n"
                            + " Found:\n" + _existingSpaceUser);
                }
                // space_history is keyed on nodeId rather than id, so it holds at most one row per
                // nodeId value; the table has 7 columns.
                final HashMap<String, TableInfo.Column> _columnsSpaceHistory = new HashMap<String, TableInfo.Column>(7);
                _columnsSpaceHistory.put("nodeId", new TableInfo.Column("nodeId", "TEXT", true, 1, null, 1));
                _columnsSpaceHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSpaceHistory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsSpaceHistory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsSpaceHistory.put("isFavor", new TableInfo.Column("isFavor", "INTEGER", true, 0, null, 1));
                _columnsSpaceHistory.put("workspaceId", new TableInfo.Column("workspaceId", "TEXT", true, 0, null, 1));
                // Besides isFavor, timestampInfo is this table's only INTEGER column, and it is
                // also NOT NULL.
                _columnsSpaceHistory.put("timestampInfo", new TableInfo.Column("timestampInfo", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSpaceHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSpaceHistory = new TableInfo("space_history", _columnsSpaceHistory, _foreignKeysSpaceHistory, _indicesSpaceHistory);
                final TableInfo _existingSpaceHistory = TableInfo.read(_db, "space_history");
                if (!_infoSpaceHistory.equals(_existingSpaceHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "space_history(com.norlavik.android.app.provider.db.entity.HistoryEntity).\n"
                            + " Expected:\n" + _infoSpaceHistory + "\n"
                            + " Found:\n" + _existingSpaceHistory);
                }
                // my_workspace has 4 columns keyed on id; besides the key, only name is required.
                final HashMap<String, TableInfo.Column> _columnsMyWorkspace = new HashMap<String, TableInfo.Column>(4);
                _columnsMyWorkspace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMyWorkspace.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsMyWorkspace.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsMyWorkspace.put("smallImage", new TableInfo.Column("smallImage", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyWorkspace = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyWorkspace = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyWorkspace = new TableInfo("my_workspace", _columnsMyWorkspace, _foreignKeysMyWorkspace, _indicesMyWorkspace);
                final TableInfo _existingMyWorkspace = TableInfo.read(_db, "my_workspace");
                if (!_infoMyWorkspace.equals(_existingMyWorkspace)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_workspace(com.norlavik.android.app.provider.db.entity.WorkspaceEntity).\n"
                            + " Expected:\n" + _infoMyWorkspace + "\n"
                            + " Found:\n" + _existingMyWorkspace);
                }
                // Reached only when all four tables matched their expected definitions; the valid
                // case carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "99d9f7d6533ce23e492979e58f0e058b", "139867a1c8f0c6f26ce1a3ab982a8a32");
        // Names the file from configuration.name, where a null name opens an in-memory database.
        // The RoomOpenHelper built above is the callback the SQLite helper will invoke.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The configuration's factory picks the SQLite implementation; this class supplies only
        // the callback and the name.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. The tracker watches exactly the four table names
        // created in createAllTables(), and they must stay identical to them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // An observer registered for a table name not in this list is rejected with
        // IllegalArgumentException, so any new table must be added here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "space_node","space_user","space_history","my_workspace");
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares. Room uses the
     * map to check that every required converter was given to the builder, and setup fails if one
     * is missing.
     */
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NodeDao.class, NodeDaoImpl.getRequiredConverters());
        // HistoryDao pairs with SpaceHistoryDaoImpl, the same class historyDao() constructs, so
        // the two must change together.
        _typeConvertersMap.put(HistoryDao.class, SpaceHistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WorkspaceDao.class, WorkspaceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Empties all four tables but keeps their definitions and room_master_table, so the schema and
     * the stored identity hash stay valid.
     */
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException on the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses the database's own transaction methods rather than those of _db, so the
            // invalidation tracker syncs before the deletes and can refresh observers after them.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `space_node`");
            _db.execSQL("DELETE FROM `space_user`");
            _db.execSQL("DELETE FROM `space_history`");
            _db.execSQL("DELETE FROM `my_workspace`");
            // If any DELETE throws, this step is skipped and endTransaction rolls back all four
            // deletes, leaving every table as it was.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file, and the cursor
            // is closed at once because only the side effect matters. This step and the VACUUM run
            // even when the deletes failed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it runs only when no outer transaction is
            // still open on this connection, for example when clearAllTables was called from
            // within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read covers the common case, and the re-check
     * inside synchronized(this) ensures two threads racing on first use build only one
     * SpaceHistoryDaoImpl.
     */
    @Override
    public HistoryDao historyDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new SpaceHistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    /**
     * Same pattern as historyDao(). All four accessors lock the database object itself, so the
     * first-time creation of one DAO briefly blocks the first-time creation of another.
     */
    @Override
    public NodeDao nodeDao() {
        if (nodeDao != null) {
            return nodeDao;
        } else {
            synchronized(this) {
                if(nodeDao == null) {
                    nodeDao = new NodeDaoImpl(this);
                }
                return nodeDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a single UserDaoImpl bound to this database.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * Same lazy pattern, building a single WorkspaceDaoImpl bound to this database.
     */
    @Override
    public WorkspaceDao workspaceDao() {
        if (workspaceDao != null) {
            return workspaceDao;
        } else {
            synchronized(this) {
                if(workspaceDao == null) {
                    workspaceDao = new WorkspaceDaoImpl(this);
                }
                return workspaceDao;
            }
        }
    }
}
