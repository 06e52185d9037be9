/*
 * Stores and reads per-workspace history rows in the Room table space_history. The constructor
 * builds three statements once: an insert-or-replace adapter, an update adapter that finds the row
 * by nodeId, and a shared delete. Each write runs inside a transaction on the shared RoomDatabase.
 * Reads take a pooled RoomSQLiteQuery, walk the cursor and copy the columns back onto
 * HistoryEntity objects. The type column holds the enum constant's name as text, written by
 * typeToString and read back by stringToType, so both switches must list the same constants.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.android.app.graphql.type.NodeOutputType;
import com.norlavik.android.app.provider.db.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpaceHistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;
    /**
     * Binds all seven columns in table order. Because the query is INSERT OR REPLACE, a row that
     * conflicts on a constraint is replaced rather than making the insert fail.
     */
    public final EntityInsertionAdapter<HistoryEntity> insertionAdapter;
    /**
     * Used only for updates. Its WHERE clause binds nodeId a second time as parameter 8, so the
     * entity's own nodeId picks the row that gets overwritten.
     */
    public final EntityDeletionOrUpdateAdapter<HistoryEntity> updateAdapter;
    /**
     * One compiled delete statement, reused across calls. Each use must pair acquire with release.
     */
    public final SharedSQLiteStatement deleteStatement;

    public SpaceHistoryDaoImpl(RoomDatabase __db) {
        database = __db;
        insertionAdapter = new EntityInsertionAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `space_history` (`nodeId`,`name`,`icon`,`type`,`isFavor`,`workspaceId`,`timestampInfo`) VALUES (?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity entity) {
                // Nullable strings go through bindNull, because the Android SQLite bindString
                // rejects a null value.
                if (entity.getNodeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getNodeId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getIcon());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    // The type is stored as the constant's name, for example TABLE becomes the
                    // text "TABLE". The static convertType bridge lets this anonymous class reach
                    // the outer instance's converter.
                    stmt.bindString(4, SpaceHistoryDaoImpl.convertType(SpaceHistoryDaoImpl.this, entity.getType()));
                }
                // The boolean is stored as 1 or 0, and reads treat any nonzero value as true.
                stmt.bindLong(5, entity.isFavor() ? 1L : 0L);
                if (entity.getWorkspaceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getWorkspaceId());
                }
                // The timestamp is a primitive long, so it never needs a null branch.
                stmt.bindLong(7, entity.getTimestampInfo());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `space_history` SET `nodeId` = ?,`name` = ?,`icon` = ?,`type` = ?,`isFavor` = ?,`workspaceId` = ?,`timestampInfo` = ? WHERE `nodeId` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryEntity entity) {
                if (entity.getNodeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getNodeId());
                }
                if (entity.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getName());
                }
                if (entity.getIcon() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getIcon());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, SpaceHistoryDaoImpl.convertType(SpaceHistoryDaoImpl.this, entity.getType()));
                }
                stmt.bindLong(5, entity.isFavor() ? 1L : 0L);
                if (entity.getWorkspaceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getWorkspaceId());
                }
                stmt.bindLong(7, entity.getTimestampInfo());
                // Parameter 8 is the WHERE key. It carries the same nodeId as parameter 1, so the
                // matched row keeps its key and only the other columns change.
                if (entity.getNodeId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getNodeId());
                }
            }
        };
        deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must match. A null argument compares as = NULL in SQL, which is
                // never true, so it deletes nothing.
                return "delete from space_history where workspaceId = ? and nodeId = ?";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<HistoryEntity> list) {
        // Fails fast when called inside a coroutine-based transaction, where this blocking call is
        // not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns one row ID per entity, in list order. The whole batch is one transaction, so
            // an exception part-way skips setTransactionSuccessful and endTransaction rolls back
            // every row.
            List<Long> result = insertionAdapter.insertAndReturnIdsList(list);
            // Must run before endTransaction; without it the finally block rolls the insert back.
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByWorkspaceAndNode(String workspaceId, String nodeId) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and released in finally, after
        // endTransaction, so it returns to the shared pool even when the delete throws.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        if (workspaceId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workspaceId);
        }
        if (nodeId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, nodeId);
        }
        database.beginTransaction();
        try {
            // The count of deleted rows is ignored, so deleting a row that does not exist
            // completes silently.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public List<HistoryEntity> getAllByWorkspace(String workspaceId) {
        // Newest entries come first, because rows are ordered by timestampInfo descending.
        String sql = "select * from space_history where workspaceId = ? order by timestampInfo desc";
        // A pooled query with one argument slot. It is released in finally together with the
        // cursor.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (workspaceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, workspaceId);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop. Any missing column throws at this
            // point instead of mid-row.
            int nodeIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int iconColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int isFavorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
            int workspaceIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
            int timestampInfoColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampInfo");
            // Presized to the cursor's row count, so the list does not grow inside the loop.
            List<HistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                String tmpNodeId = _cursor.isNull(nodeIdColumnIndex) ? null : _cursor.getString(nodeIdColumnIndex);
                _item.setNodeId(tmpNodeId);
                String tmpName = _cursor.isNull(nameColumnIndex) ? null : _cursor.getString(nameColumnIndex);
                _item.setName(tmpName);
                String tmpIcon = _cursor.isNull(iconColumnIndex) ? null : _cursor.getString(iconColumnIndex);
                _item.setIcon(tmpIcon);
                // stringToType turns the stored text back into the enum. Text that matches no
                // constant throws IllegalArgumentException, which ends the whole read rather than
                // skipping the row.
                NodeOutputType _tmpType = stringToType(_cursor.getString(typeColumnIndex));
                _item.setType(_tmpType);
                boolean _tmpIsFavor = _cursor.getInt(isFavorColumnIndex) != 0;
                _item.setFavor(_tmpIsFavor);
                String tmpWorkspaceId = _cursor.isNull(workspaceIdColumnIndex) ? null : _cursor.getString(workspaceIdColumnIndex);
                _item.setWorkspaceId(tmpWorkspaceId);
                long _tmpTimestampInfo = _cursor.getLong(timestampInfoColumnIndex);
                _item.setTimestampInfo(_tmpTimestampInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public HistoryEntity getByWorkspaceAndNode(String workspaceId, String nodeId) {
        // Only the first matching row is mapped; the method returns null when nothing matches.
        String sql = "select * from space_history where workspaceId = ? and nodeId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        if (workspaceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, workspaceId);
        }
        if (nodeId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, nodeId);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int nodeIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
            int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int iconColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int isFavorColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
            int workspaceIdColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
            int timestampInfoColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampInfo");
            // Stays null unless the cursor has at least one row, and callers receive that null as
            // "not found".
            HistoryEntity _result = null;
            if (_cursor.moveToFirst()) {
                _result = new HistoryEntity();
                String tmpNodeId = _cursor.isNull(nodeIdColumnIndex) ? null : _cursor.getString(nodeIdColumnIndex);
                _result.setNodeId(tmpNodeId);
                String tmpName = _cursor.isNull(nameColumnIndex) ? null : _cursor.getString(nameColumnIndex);
                _result.setName(tmpName);
                String tmpIcon = _cursor.isNull(iconColumnIndex) ? null : _cursor.getString(iconColumnIndex);
                _result.setIcon(tmpIcon);
                NodeOutputType _tmpType = stringToType(_cursor.getString(typeColumnIndex));
                _result.setType(_tmpType);
                boolean _tmpIsFavor = _cursor.getInt(isFavorColumnIndex) != 0;
                _result.setFavor(_tmpIsFavor);
                String tmpWorkspaceId = _cursor.isNull(workspaceIdColumnIndex) ? null : _cursor.getString(workspaceIdColumnIndex);
                _result.setWorkspaceId(tmpWorkspaceId);
                long _tmpTimestampInfo = _cursor.getLong(timestampInfoColumnIndex);
                _result.setTimestampInfo(_tmpTimestampInfo);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByWorkspace(String workspaceId) {
        String sql = "select count(*) from space_history where workspaceId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (workspaceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, workspaceId);
        }
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // A count(*) query with no GROUP BY yields exactly one row, so the fallback 0 is
            // reached only if the cursor comes back empty.
            if (_cursor.moveToFirst()) {
                return _cursor.getInt(0);
            }
            return 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(HistoryEntity historyEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE bound from this entity. If no row has its nodeId, nothing changes
            // and no row is inserted; the affected-row count is discarded.
            updateAdapter.handle(historyEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Static bridge that calls typeToString on the given instance, letting the adapters built in
     * the constructor share one converter.
     */
    public static String convertType(SpaceHistoryDaoImpl dao, NodeOutputType value) {
        return dao.typeToString(value);
    }

    /**
     * Maps each listed constant to its own name and null to null. Any constant not listed reaches
     * the default branch and throws, so a new NodeOutputType constant needs a case here and in
     * stringToType.
     */
    public final String typeToString(NodeOutputType value) {
        if (value == null) {
            return null;
        } else {
            switch (value) {
                case FOLDER:
                    return "FOLDER";
                case TABLE:
                    return "TABLE";
                case SYNC_TABLE:
                    return "SYNC_TABLE";
                case VIEW:
                    return "VIEW";
                case DASHBOARD:
                    return "DASHBOARD";
                case TASKFLOW:
                    return "TASKFLOW";
                case UNKNOWN__:
                    return "UNKNOWN__";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
            }
        }
    }

    /**
     * Inverse of typeToString. Matching is exact and case-sensitive, so "table" throws while
     * "TABLE" returns TABLE.
     */
    public final NodeOutputType stringToType(String value) {
        if (value == null) {
            return null;
        } else {
            switch (value) {
                case "FOLDER":
                    return NodeOutputType.FOLDER;
                case "TABLE":
                    return NodeOutputType.TABLE;
                case "SYNC_TABLE":
                    return NodeOutputType.SYNC_TABLE;
                case "VIEW":
                    return NodeOutputType.VIEW;
                case "DASHBOARD":
                    return NodeOutputType.DASHBOARD;
                case "TASKFLOW":
                    return NodeOutputType.TASKFLOW;
                case "UNKNOWN__":
                    return NodeOutputType.UNKNOWN__;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
        }
    }

    /**
     * Declares no type converters, because the enum mapping is written out in the two methods
     * above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
