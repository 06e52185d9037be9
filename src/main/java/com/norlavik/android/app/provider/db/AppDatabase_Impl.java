package com.norlavik.android.app.provider.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.db.dao.HistoryDao;
import dao.HistoryDaoImpl;
import app.db.dao.NodeDao;
import app.db.dao.NodeDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;
import app.db.dao.WorkspaceDao;
import app.db.dao.WorkspaceDaoImpl;

import migration.MigrationSpec;
import migration.SchemaMigration;

import schema.SchemaUtils;
import schema.TableSchema;

import sqlite.OpenHelper;
import sqlite.SqlDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds, validates and opens four tables: space_node, space_user, space_history and my_workspace.
 * Each table has a DAO that is created lazily on first request.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile because the accessors read them without a lock. A thread must
     * never see a reference to a partly constructed DAO.
     */
    public volatile UserDao userDao;

    public volatile NodeDao nodeDao;

    public volatile HistoryDao historyDao;

    public volatile WorkspaceDao workspaceDao;

    @Override
    public OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash literal is the same string that a() writes into room_master_table. Any
        // change to a table definition here must also change the CREATE TABLE in a(), the
        // ColumnInfo maps in g() and that stored hash together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void a(final SqlDatabase _db) {
                _db.execSql("CREATE TABLE IF NOT EXISTS `space_node` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `type` TEXT NOT NULL, `description` TEXT, `cover` TEXT, `hideParent` INTEGER, `parentId` TEXT, `color` TEXT, `role` TEXT, `orderInfo` REAL, `subNodes` TEXT NOT NULL, `shareId` TEXT, `shareType` TEXT, `saveable` INTEGER, `viewType` TEXT, `isAutoAddColumn` INTEGER, `lastViewedView` TEXT, `workspaceId` TEXT NOT NULL, `isFavor` INTEGER NOT NULL, `favorOrder` REAL, `createDate` TEXT, `fileNameSpell` TEXT NOT NULL, `fullPathName` TEXT NOT NULL, `viewMeta` TEXT NOT NULL, `tableMeta` TEXT NOT NULL, `localLastViewId` TEXT NOT NULL, `localModeInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSql("CREATE TABLE IF NOT EXISTS `space_user` (`id` TEXT NOT NULL, `openId` TEXT, `email` TEXT, `nickName` TEXT NOT NULL, `image` TEXT, `smallImage` TEXT, `phoneNumber` TEXT, `color` TEXT, `roleInfo` TEXT NOT NULL, `statusInfo` TEXT NOT NULL, `userTypeInfo` TEXT NOT NULL, `workspaceInfo` TEXT NOT NULL, `deptInfo` TEXT NOT NULL, `fullNameSpell` TEXT NOT NULL, `chineseLocationInfo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSql("CREATE TABLE IF NOT EXISTS `space_history` (`nodeId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `type` TEXT NOT NULL, `isFavor` INTEGER NOT NULL, `workspaceId` TEXT NOT NULL, `timestampInfo` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))");
                _db.execSql("CREATE TABLE IF NOT EXISTS `my_workspace` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `smallImage` TEXT, PRIMARY KEY(`id`))");
                // The hash is kept in a single row under a fixed id. INSERT OR REPLACE overwrites
                // that row on a rerun instead of adding a second one.
                _db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99d9f7d6533ce23e492979e58f0e058b')");
            }

            @Override
            public void b(final SqlDatabase _db) {
                _db.execSql("DROP TABLE IF EXISTS `space_node`");
                _db.execSql("DROP TABLE IF EXISTS `space_user`");
                _db.execSql("DROP TABLE IF EXISTS `space_history`");
                _db.execSql("DROP TABLE IF EXISTS `my_workspace`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void c(final SqlDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(final SqlDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(final SqlDatabase _db) {
            }

            @Override
            public void f(final SqlDatabase _db) {
                SchemaUtils.prepareMigration(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(final SqlDatabase _db) {
                // The map capacity equals the column count: 28 here, 15 for space_user, 7 for
                // space_history and 4 for my_workspace.
                final HashMap<String, TableSchema.ColumnInfo> _columnsSpaceNode = new HashMap<String, TableSchema.ColumnInfo>(28);
                // The boolean mirrors NOT NULL in the CREATE TABLE statement. The fourth argument
                // is 1 only for the PRIMARY KEY column and 0 for every other column.
                _columnsSpaceNode.put("id", new TableSchema.ColumnInfo("id", "TEXT", true, 1, null, 1));
                _columnsSpaceNode.put("name", new TableSchema.ColumnInfo("name", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("icon", new TableSchema.ColumnInfo("icon", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("type", new TableSchema.ColumnInfo("type", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("description", new TableSchema.ColumnInfo("description", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("cover", new TableSchema.ColumnInfo("cover", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("hideParent", new TableSchema.ColumnInfo("hideParent", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("parentId", new TableSchema.ColumnInfo("parentId", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("color", new TableSchema.ColumnInfo("color", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("role", new TableSchema.ColumnInfo("role", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("orderInfo", new TableSchema.ColumnInfo("orderInfo", "REAL", false, 0, null, 1));
                _columnsSpaceNode.put("subNodes", new TableSchema.ColumnInfo("subNodes", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("shareId", new TableSchema.ColumnInfo("shareId", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("shareType", new TableSchema.ColumnInfo("shareType", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("saveable", new TableSchema.ColumnInfo("saveable", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("viewType", new TableSchema.ColumnInfo("viewType", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("isAutoAddColumn", new TableSchema.ColumnInfo("isAutoAddColumn", "INTEGER", false, 0, null, 1));
                _columnsSpaceNode.put("lastViewedView", new TableSchema.ColumnInfo("lastViewedView", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("workspaceId", new TableSchema.ColumnInfo("workspaceId", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("isFavor", new TableSchema.ColumnInfo("isFavor", "INTEGER", true, 0, null, 1));
                _columnsSpaceNode.put("favorOrder", new TableSchema.ColumnInfo("favorOrder", "REAL", false, 0, null, 1));
                _columnsSpaceNode.put("createDate", new TableSchema.ColumnInfo("createDate", "TEXT", false, 0, null, 1));
                _columnsSpaceNode.put("fileNameSpell", new TableSchema.ColumnInfo("fileNameSpell", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("fullPathName", new TableSchema.ColumnInfo("fullPathName", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("viewMeta", new TableSchema.ColumnInfo("viewMeta", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("tableMeta", new TableSchema.ColumnInfo("tableMeta", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("localLastViewId", new TableSchema.ColumnInfo("localLastViewId", "TEXT", true, 0, null, 1));
                _columnsSpaceNode.put("localModeInfo", new TableSchema.ColumnInfo("localModeInfo", "TEXT", true, 0, null, 1));
                // The tables are created with no foreign keys and no indices, so both sets stay
                // empty.
                final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysSpaceNode = new HashSet<TableSchema.ForeignKeyInfo>(0);
                final HashSet<TableSchema.IndexInfo> _indicesSpaceNode = new HashSet<TableSchema.IndexInfo>(0);
                final TableSchema _infoSpaceNode = new TableSchema("space_node", _columnsSpaceNode, _foreignKeysSpaceNode, _indicesSpaceNode);
                final TableSchema _existingSpaceNode = TableSchema.readFrom(_db, "space_node");
                if (!_infoSpaceNode.equals(_existingSpaceNode)) {
                    // The message names the entity class and prints both the expected and the
                    // found schema, so a mismatch can be diagnosed from the log alone.
                    return new RoomOpenHelper.ValidationResult(false, "space_node(com.norlavik.android.app.provider.db.entity.NodeEntity).\n"
                            + " Expected:\n" + _infoSpaceNode + "\n"
                            + " Found:\n" + _existingSpaceNode);
                }
                final HashMap<String, TableSchema.ColumnInfo> _columnsSpaceUser = new HashMap<String, TableSchema.ColumnInfo>(15);
                _columnsSpaceUser.put("id", new TableSchema.ColumnInfo("id", "TEXT", true, 1, null, 1));
                _columnsSpaceUser.put("openId", new TableSchema.ColumnInfo("openId", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("email", new TableSchema.ColumnInfo("email", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("nickName", new TableSchema.ColumnInfo("nickName", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("image", new TableSchema.ColumnInfo("image", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("smallImage", new TableSchema.ColumnInfo("smallImage", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("phoneNumber", new TableSchema.ColumnInfo("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("color", new TableSchema.ColumnInfo("color", "TEXT", false, 0, null, 1));
                _columnsSpaceUser.put("roleInfo", new TableSchema.ColumnInfo("roleInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("statusInfo", new TableSchema.ColumnInfo("statusInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("userTypeInfo", new TableSchema.ColumnInfo("userTypeInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("workspaceInfo", new TableSchema.ColumnInfo("workspaceInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("deptInfo", new TableSchema.ColumnInfo("deptInfo", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("fullNameSpell", new TableSchema.ColumnInfo("fullNameSpell", "TEXT", true, 0, null, 1));
                _columnsSpaceUser.put("chineseLocationInfo", new TableSchema.ColumnInfo("chineseLocationInfo", "TEXT", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysSpaceUser = new HashSet<TableSchema.ForeignKeyInfo>(0);
                final HashSet<TableSchema.IndexInfo> _indicesSpaceUser = new HashSet<TableSchema.IndexInfo>(0);
                final TableSchema _infoSpaceUser = new TableSchema("space_user", _columnsSpaceUser, _foreignKeysSpaceUser, _indicesSpaceUser);
                final TableSchema _existingSpaceUser = TableSchema.readFrom(_db, "space_user");
                if (!_infoSpaceUser.equals(_existingSpaceUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "space_user(com.norlavik.android.app.provider.db.entity.UserEntity).\n"
                            + " Expected:\n" + _infoSpaceUser + "\n"
                            + " Found:\n" + _existingSpaceUser);
                }
                final HashMap<String, TableSchema.ColumnInfo> _columnsSpaceHistory = new HashMap<String, TableSchema.ColumnInfo>(7);
                _columnsSpaceHistory.put("nodeId", new TableSchema.ColumnInfo("nodeId", "TEXT", true, 1, null, 1));
                _columnsSpaceHistory.put("name", new TableSchema.ColumnInfo("name", "TEXT", true, 0, null, 1));
                _columnsSpaceHistory.put("icon", new TableSchema.ColumnInfo("icon", "TEXT", false, 0, null, 1));
                _columnsSpaceHistory.put("type", new TableSchema.ColumnInfo("type", "TEXT", true, 0, null, 1));
                _columnsSpaceHistory.put("isFavor", new TableSchema.ColumnInfo("isFavor", "INTEGER", true, 0, null, 1));
                _columnsSpaceHistory.put("workspaceId", new TableSchema.ColumnInfo("workspaceId", "TEXT", true, 0, null, 1));
                _columnsSpaceHistory.put("timestampInfo", new TableSchema.ColumnInfo("timestampInfo", "INTEGER", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysSpaceHistory = new HashSet<TableSchema.ForeignKeyInfo>(0);
                final HashSet<TableSchema.IndexInfo> _indicesSpaceHistory = new HashSet<TableSchema.IndexInfo>(0);
                final TableSchema _infoSpaceHistory = new TableSchema("space_history", _columnsSpaceHistory, _foreignKeysSpaceHistory, _indicesSpaceHistory);
                final TableSchema _existingSpaceHistory = TableSchema.readFrom(_db, "space_history");
                if (!_infoSpaceHistory.equals(_existingSpaceHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "space_history(com.norlavik.android.app.provider.db.entity.HistoryEntity).\n"
                            + " Expected:\n" + _infoSpaceHistory + "\n"
                            + " Found:\n" + _existingSpaceHistory);
                }
                final HashMap<String, TableSchema.ColumnInfo> _columnsMyWorkspace = new HashMap<String, TableSchema.ColumnInfo>(4);
                _columnsMyWorkspace.put("id", new TableSchema.ColumnInfo("id", "TEXT", true, 1, null, 1));
                _columnsMyWorkspace.put("name", new TableSchema.ColumnInfo("name", "TEXT", true, 0, null, 1));
                _columnsMyWorkspace.put("image", new TableSchema.ColumnInfo("image", "TEXT", false, 0, null, 1));
                _columnsMyWorkspace.put("smallImage", new TableSchema.ColumnInfo("smallImage", "TEXT", false, 0, null, 1));
                final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysMyWorkspace = new HashSet<TableSchema.ForeignKeyInfo>(0);
                final HashSet<TableSchema.IndexInfo> _indicesMyWorkspace = new HashSet<TableSchema.IndexInfo>(0);
                final TableSchema _infoMyWorkspace = new TableSchema("my_workspace", _columnsMyWorkspace, _foreignKeysMyWorkspace, _indicesMyWorkspace);
                final TableSchema _existingMyWorkspace = TableSchema.readFrom(_db, "my_workspace");
                if (!_infoMyWorkspace.equals(_existingMyWorkspace)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_workspace(com.norlavik.android.app.provider.db.entity.WorkspaceEntity).\n"
                            + " Expected:\n" + _infoMyWorkspace + "\n"
                            + " Found:\n" + _existingMyWorkspace);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "99d9f7d6533ce23e492979e58f0e058b", "139867a1c8f0c6f26ce1a3ab982a8a32");
        // The open callback built above is attached to the helper configuration here. Without it,
        // none of the delegate hooks in this method would be used.
        final OpenHelper.Configuration _sqliteConfig = OpenHelper.Configuration.builder(configuration.b).name(configuration.c).callback(_openCallback).build();
        final OpenHelper _helper = configuration.a.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. The tracker watches exactly the four table names
        // created in a(), and they must stay identical to them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "space_node","space_user","space_history","my_workspace");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to the converters its implementation declares.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(NodeDao.class, NodeDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(WorkspaceDao.class, WorkspaceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared.
        final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<SchemaMigration> getAutoMigrations(
            final Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
        // The auto-migration list is always empty.
        final List<SchemaMigration> _autoMigrations = Arrays.asList(new SchemaMigration[0]);
        return _autoMigrations;
    }

    @Override
    public HistoryDao historyDao() {
        if (historyDao != null) {
            return historyDao;
        } else {
            synchronized(this) {
                if(historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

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
