/*
 * Stores and reads my_workspace rows through Room. insertAll writes with INSERT OR REPLACE inside
 * one transaction, findAll maps every row to a WorkspaceEntity through readAll, and findIndex
 * counts the rows stored before a given id's row.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.android.app.provider.db.entity.WorkspaceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the my_workspace table, written in the form Room generates (AppDatabase_Impl creates it).
 */
public final class WorkspaceDaoImpl implements WorkspaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity;

  public WorkspaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkspaceEntity = new EntityInsertionAdapter<WorkspaceEntity>(__db) {
      @Override
      public String createQuery() {
        // Four columns bound by position 1 to 4 in this order; bind below must follow it.
        return "INSERT OR REPLACE INTO `my_workspace` (`id`,`name`,`image`,`smallImage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceEntity value) {
        // Null getters bind NULL; others bind text at their column's position.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getSmallImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSmallImage());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<WorkspaceEntity> list) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list, so a failure part-way leaves no rows written.
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWorkspaceEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes ownership of the statement, closing the cursor and releasing the statement in finally.
   */
  private List<WorkspaceEntity> readAll(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImage");
      final List<WorkspaceEntity> _result = new ArrayList<WorkspaceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkspaceEntity _item = new WorkspaceEntity();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
        _item.setSmallImage(_cursor.isNull(_cursorIndexOfSmallImage) ? null : _cursor.getString(_cursorIndexOfSmallImage));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkspaceEntity> findAll() {
    // No ORDER BY, so row order is whatever SQLite returns.
    return readAll(RoomSQLiteQuery.acquire("SELECT * FROM my_workspace", 0));
  }

  /**
   * Position of the workspace in the stored list (rows in insertion order); 0 when it is not there.
   */
  @Override
  public int findIndex(final String workspaceId) {
    // Counts rows with a smaller rowid: with rows A, B, C at rowids 1, 2, 3, id C gives 2. An
    // unknown or null id makes the subquery NULL, rowid < NULL matches nothing, and the count is
    // 0, the same as for the first row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM my_workspace WHERE rowid < (SELECT rowid FROM my_workspace WHERE id = ?)", 1);
    if (workspaceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, workspaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always yields one row; the 0 fallback only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because all four columns are stored as plain text.
    return Collections.emptyList();
  }
}
