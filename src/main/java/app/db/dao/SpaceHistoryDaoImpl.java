package app.db.dao;

import android.database.Cursor;

import androidx.room.n_2;

import b1.k_2;

import com.norlavik.android.app.graphql.type.NodeOutputType;
import com.norlavik.android.app.provider.db.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y0.d0_2;
import y0.f0_2;
import y0.l_2;
import y0.m_2;

/**
 * In both adapters, each value is bound to the index of its placeholder in that adapter's SQL,
 * counting from 1. Reordering columns in the SQL means renumbering the bindings too.
 */
public final class SpaceHistoryDaoImpl implements HistoryDao {
    public final n_2 database;
    public final m_2<HistoryEntity> insertionAdapter;
    public final l_2<HistoryEntity> updateAdapter;
    public final f0_2 deleteStatement;

    public SpaceHistoryDaoImpl(n_2 __db) {
        database = __db;
        insertionAdapter = new m_2<HistoryEntity>(__db) {
            @Override
            public String d() {
                // OR REPLACE makes an entity that collides with an existing row's key overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `space_history` (`nodeId`,`name`,`icon`,`type`,`isFavor`,`workspaceId`,`timestampInfo`) VALUES (?,?,?,?,?,?,?)";
            }
            @Override
            public void g(k_2 stmt, HistoryEntity entity) {
                if (entity.getNodeId() == null) {
                    stmt.d0(1);
                } else {
                    stmt.e(1, entity.getNodeId());
                }
                if (entity.getName() == null) {
                    stmt.d0(2);
                } else {
                    stmt.e(2, entity.getName());
                }
                if (entity.getIcon() == null) {
                    stmt.d0(3);
                } else {
                    stmt.e(3, entity.getIcon());
                }
                if (entity.getType() == null) {
                    stmt.d0(4);
                } else {
                    // The type is stored as its name. These strings must match stringToType
                    // exactly, or stored rows stop reading back.
                    stmt.e(4, SpaceHistoryDaoImpl.convertType(SpaceHistoryDaoImpl.this, entity.getType()));
                }
                // Stored as 1 or 0. Reads treat any nonzero value as true.
                stmt.G(5, entity.isFavor() ? 1L : 0L);
                if (entity.getWorkspaceId() == null) {
                    stmt.d0(6);
                } else {
                    stmt.e(6, entity.getWorkspaceId());
                }
                stmt.G(7, entity.getTimestampInfo());
            }
        };
        updateAdapter = new l_2<HistoryEntity>(__db) {
            @Override
            public String d() {
                return "UPDATE OR REPLACE `space_history` SET `nodeId` = ?,`name` = ?,`icon` = ?,`type` = ?,`isFavor` = ?,`workspaceId` = ?,`timestampInfo` = ? WHERE `nodeId` = ?";
            }
            @Override
            public void g(k_2 stmt, HistoryEntity entity) {
                if (entity.getNodeId() == null) {
                    stmt.d0(1);
                } else {
                    stmt.e(1, entity.getNodeId());
                }
                if (entity.getName() == null) {
                    stmt.d0(2);
                } else {
                    stmt.e(2, entity.getName());
                }
                if (entity.getIcon() == null) {
                    stmt.d0(3);
                } else {
                    stmt.e(3, entity.getIcon());
                }
                if (entity.getType() == null) {
                    stmt.d0(4);
                } else {
                    stmt.e(4, SpaceHistoryDaoImpl.convertType(SpaceHistoryDaoImpl.this, entity.getType()));
                }
                stmt.G(5, entity.isFavor() ? 1L : 0L);
                if (entity.getWorkspaceId() == null) {
                    stmt.d0(6);
                } else {
                    stmt.e(6, entity.getWorkspaceId());
                }
                stmt.G(7, entity.getTimestampInfo());
                // Position 8 is the WHERE nodeId, bound again from the same entity. Only the row
                // whose nodeId equals the entity's changes. A null nodeId or no matching row
                // changes nothing.
                if (entity.getNodeId() == null) {
                    stmt.d0(8);
                } else {
                    stmt.e(8, entity.getNodeId());
                }
            }
        };
        deleteStatement = new f0_2(__db) {
            @Override
            public String d() {
                return "delete from space_history where workspaceId = ? and nodeId = ?";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<HistoryEntity> list) {
        database.d();
        database.e();
        try {
            List<Long> result = insertionAdapter.h(list);
            database.A();
            return result;
        } finally {
            database.i();
        }
    }

    @Override
    public void deleteByWorkspaceAndNode(String workspaceId, String nodeId) {
        database.d();
        k_2 stmt = deleteStatement.a();
        // A null argument binds SQL NULL, and "= NULL" is never true in SQL, so that call deletes
        // nothing.
        if (workspaceId == null) {
            stmt.d0(1);
        } else {
            stmt.e(1, workspaceId);
        }
        if (nodeId == null) {
            stmt.d0(2);
        } else {
            stmt.e(2, nodeId);
        }
        database.e();
        try {
            stmt.p();
            database.A();
        } finally {
            database.i();
            // Handed back in finally, so this happens even when execution throws.
            deleteStatement.f(stmt);
        }
    }

    @Override
    public List<HistoryEntity> getAllByWorkspace(String workspaceId) {
        // Larger timestampInfo comes first. Rows with equal values have no fixed order.
        String sql = "select * from space_history where workspaceId = ? order by timestampInfo desc";
        d0_2 _statement = d0_2.g(sql, 1);
        // A null workspaceId matches no rows and yields an empty list.
        if (workspaceId == null) {
            _statement.d0(1);
        } else {
            _statement.e(1, workspaceId);
        }
        database.d();
        Cursor _cursor = a1.c_2.b(database, _statement, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter here.
            int nodeIdColumnIndex = a1.b_2.e(_cursor, "nodeId");
            int nameColumnIndex = a1.b_2.e(_cursor, "name");
            int iconColumnIndex = a1.b_2.e(_cursor, "icon");
            int typeColumnIndex = a1.b_2.e(_cursor, "type");
            int isFavorColumnIndex = a1.b_2.e(_cursor, "isFavor");
            int workspaceIdColumnIndex = a1.b_2.e(_cursor, "workspaceId");
            int timestampInfoColumnIndex = a1.b_2.e(_cursor, "timestampInfo");
            List<HistoryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                HistoryEntity _item = new HistoryEntity();
                String tmpNodeId = _cursor.isNull(nodeIdColumnIndex) ? null : _cursor.getString(nodeIdColumnIndex);
                _item.setNodeId(tmpNodeId);
                String tmpName = _cursor.isNull(nameColumnIndex) ? null : _cursor.getString(nameColumnIndex);
                _item.setName(tmpName);
                String tmpIcon = _cursor.isNull(iconColumnIndex) ? null : _cursor.getString(iconColumnIndex);
                _item.setIcon(tmpIcon);
                // There is no isNull check here. The stored string goes straight to stringToType,
                // which throws on any name it does not list. One such row fails the whole call.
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
        String sql = "select * from space_history where workspaceId = ? and nodeId = ?";
        d0_2 _statement = d0_2.g(sql, 2);
        if (workspaceId == null) {
            _statement.d0(1);
        } else {
            _statement.e(1, workspaceId);
        }
        if (nodeId == null) {
            _statement.d0(2);
        } else {
            _statement.e(2, nodeId);
        }
        database.d();
        Cursor _cursor = a1.c_2.b(database, _statement, false, null);
        try {
            int nodeIdColumnIndex = a1.b_2.e(_cursor, "nodeId");
            int nameColumnIndex = a1.b_2.e(_cursor, "name");
            int iconColumnIndex = a1.b_2.e(_cursor, "icon");
            int typeColumnIndex = a1.b_2.e(_cursor, "type");
            int isFavorColumnIndex = a1.b_2.e(_cursor, "isFavor");
            int workspaceIdColumnIndex = a1.b_2.e(_cursor, "workspaceId");
            int timestampInfoColumnIndex = a1.b_2.e(_cursor, "timestampInfo");
            // Stays null when no row matches. If several rows match, only the first is used.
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
        d0_2 _statement = d0_2.g(sql, 1);
        if (workspaceId == null) {
            _statement.d0(1);
        } else {
            _statement.e(1, workspaceId);
        }
        database.d();
        Cursor _cursor = a1.c_2.b(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                return _cursor.getInt(0);
            }
            // A count(*) query without GROUP BY always returns one row, so this return is only a
            // guard.
            return 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(HistoryEntity historyEntity) {
        database.d();
        database.e();
        try {
            updateAdapter.h(historyEntity);
            database.A();
        } finally {
            database.i();
        }
    }

    public static String convertType(SpaceHistoryDaoImpl dao, NodeOutputType value) {
        // Both adapters call this only with a non-null type, so the null branch of typeToString is
        // not reached from them.
        return dao.typeToString(value);
    }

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
                // Reached only if NodeOutputType gains a constant not listed here. A new constant
                // has to be added to both switches.
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
            }
        }
    }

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

    public static List<Class<?>> getRequiredConverters() {
        // Empty because enum conversion is done by typeToString and stringToType in this class.
        return Collections.emptyList();
    }
}
