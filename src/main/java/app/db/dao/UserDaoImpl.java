/*
 * Stores and reads space_user rows through Room. Every write ends in insertAll, which runs the
 * adapter's INSERT OR REPLACE inside one transaction; update reuses it, so updating an unknown
 * user inserts it. Each read acquires a RoomSQLiteQuery, binds its single argument and passes it
 * to readAll, which maps each cursor row to a UserEntity and then closes the cursor and releases
 * the statement.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.android.app.provider.db.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the space_user table, written in the form Room generates (AppDatabase_Impl creates it).
 */
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns, bound by position 1 to 15 in exactly this order; bind must keep the
        // same order, so adding a column means changing both. A row that conflicts on a unique key
        // is replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `space_user` (`id`,`openId`,`email`,`nickName`,`image`,`smallImage`,`phoneNumber`,`color`,`roleInfo`,`statusInfo`,`userTypeInfo`,`workspaceInfo`,`deptInfo`,`fullNameSpell`,`chineseLocationInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable getter is bound as NULL or as text at its column's position; for example
        // email goes to 3 because it is the third column listed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOpenId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpenId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        if (value.getSmallImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSmallImage());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        if (value.getRoleInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoleInfo());
        }
        if (value.getStatusInfo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatusInfo());
        }
        if (value.getUserTypeInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserTypeInfo());
        }
        if (value.getWorkspaceInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorkspaceInfo());
        }
        if (value.getDeptInfo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeptInfo());
        }
        if (value.getFullNameSpell() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFullNameSpell());
        }
        if (value.getChineseLocationInfo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChineseLocationInfo());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<UserEntity> list) {
    // Room's check against blocking database calls from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so either every row is written or none is.
    __db.beginTransaction();
    try {
      // One row id per entity, in list order; an empty list yields an empty result.
      final List<Long> _result = __insertionAdapterOfUserEntity.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran; an exception from the
      // insert skips it and everything rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Shared row mapper for the SELECT * queries; it takes ownership of the statement and releases
   * it when done.
   */
  private List<UserEntity> readAll(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // A missing column throws IllegalArgumentException; every caller selects *, so all fifteen
        // columns are present.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "openId");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfSmallImage = CursorUtil.getColumnIndexOrThrow(_cursor, "smallImage");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfRoleInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "roleInfo");
        final int _cursorIndexOfStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statusInfo");
        final int _cursorIndexOfUserTypeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeInfo");
        final int _cursorIndexOfWorkspaceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceInfo");
        final int _cursorIndexOfDeptInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "deptInfo");
        final int _cursorIndexOfFullNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNameSpell");
        final int _cursorIndexOfChineseLocationInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chineseLocationInfo");
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserEntity _item = new UserEntity();
        // A NULL column becomes a null field; anything else is read as text.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.setOpenId(_cursor.isNull(_cursorIndexOfOpenId) ? null : _cursor.getString(_cursorIndexOfOpenId));
        _item.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
        _item.setImage(_cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage));
        _item.setSmallImage(_cursor.isNull(_cursorIndexOfSmallImage) ? null : _cursor.getString(_cursorIndexOfSmallImage));
        _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
        _item.setColor(_cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor));
        _item.setRoleInfo(_cursor.isNull(_cursorIndexOfRoleInfo) ? null : _cursor.getString(_cursorIndexOfRoleInfo));
        _item.setStatusInfo(_cursor.isNull(_cursorIndexOfStatusInfo) ? null : _cursor.getString(_cursorIndexOfStatusInfo));
        _item.setUserTypeInfo(_cursor.isNull(_cursorIndexOfUserTypeInfo) ? null : _cursor.getString(_cursorIndexOfUserTypeInfo));
        _item.setWorkspaceInfo(_cursor.isNull(_cursorIndexOfWorkspaceInfo) ? null : _cursor.getString(_cursorIndexOfWorkspaceInfo));
        _item.setDeptInfo(_cursor.isNull(_cursorIndexOfDeptInfo) ? null : _cursor.getString(_cursorIndexOfDeptInfo));
        _item.setFullNameSpell(_cursor.isNull(_cursorIndexOfFullNameSpell) ? null : _cursor.getString(_cursorIndexOfFullNameSpell));
        _item.setChineseLocationInfo(_cursor.isNull(_cursorIndexOfChineseLocationInfo) ? null : _cursor.getString(_cursorIndexOfChineseLocationInfo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool, so it must not be used after readAll returns.
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> findAllByWorkspace(final String workspaceId) {
    // Substring match on workspaceInfo: id w1 matches a stored w1,w2 but also w10, and % or _
    // inside the id act as wildcards. A null id makes the pattern NULL, so no row matches and the
    // list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM space_user WHERE workspaceInfo LIKE '%' || ? || '%'", 1);
    if (workspaceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, workspaceId);
    }
    return readAll(_statement);
  }

  @Override
  public UserEntity findById(final String id) {
    // id = NULL is never true in SQL, so a null id finds nothing; LIMIT 1 keeps at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM space_user WHERE id = ? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<UserEntity> _result = readAll(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public void update(final UserEntity user) {
    // Goes through insert-or-replace, so the row is replaced whole; the returned id is discarded.
    insertAll(Collections.singletonList(user));
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is stored as plain text and needs no type converter.
    return Collections.emptyList();
  }
}
