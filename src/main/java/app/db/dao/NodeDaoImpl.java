/*
 * Maps NodeEntity objects to and from rows of the space_node table through Room and SQLite. Writes
 * go through two adapters built once in the constructor: the insertion adapter binds 28 columns
 * into an INSERT OR REPLACE, and the update adapter binds the same 28 plus the id for its WHERE
 * clause. Each adapter runs inside a transaction opened by insertAndReturnIds or update. Reads
 * bind their arguments to a pooled RoomSQLiteQuery, walk the cursor and rebuild each entity column
 * by column. Enum columns pass through the paired string converters at the end of the class, and
 * subNodes passes through the shared SubNodesConverter in both directions, so whatever one
 * direction writes the other must be able to read back.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.android.app.graphql.type.EntityRole;
import com.norlavik.android.app.graphql.type.NodeOutputType;
import com.norlavik.android.app.graphql.type.ShareType;
import com.norlavik.android.app.graphql.type.ViewType;
import com.norlavik.android.app.provider.db.entity.NodeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.SubNodesConverter;

/**
 * Every method here is synchronous and blocks the calling thread on SQLite. The four enum
 * converters and the SubNodesConverter define the stored text form of those columns. Changing any
 * of them changes how both old and new rows are read, so a rename of a stored enum name must be
 * matched on both the write and the read side.
 */
public final class NodeDaoImpl implements NodeDao {
  /**
   * Database handle shared by every method. It supplies the transactions (beginTransaction,
   * setTransactionSuccessful, endTransaction), the compiled statements used by deleteByIds, and
   * the query execution used by the finders.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert. It owns the INSERT OR REPLACE text
   * and the bind order of its 28 placeholders, which must stay in step with the column list in
   * createQuery.
   */
  public final EntityInsertionAdapter<NodeEntity> __insertionAdapterOfNodeEntity;

  /**
   * A single instance shared by both write adapters and all read methods. serialize turns the
   * entity's subNodes value into the text stored in the subNodes column, and deserialize turns
   * that text back. Both directions must agree on the format.
   */
  public final SubNodesConverter subNodesConverter = new SubNodesConverter();

  /**
   * Built once in the constructor. It holds the UPDATE OR REPLACE statement, whose 29 placeholders
   * are the 28 columns followed by the id used in the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<NodeEntity> __updateAdapterOfNodeEntity;

  /**
   * Only stores the database and creates the two adapters; nothing touches SQLite yet. Each
   * adapter captures __db and reads subNodesConverter from this instance when it binds.
   */
  public NodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter. createQuery gives the SQL and bind fills one row's placeholders from a
    // NodeEntity. insertAndReturnIds hands it the whole list, and it binds and executes once per
    // entity.
    this.__insertionAdapterOfNodeEntity = new EntityInsertionAdapter<NodeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that hits a uniqueness or primary-key conflict delete the old
        // row and write the new one, instead of failing. Re-inserting a node that is already
        // stored therefore overwrites every column, including local-only ones such as
        // localLastViewId, with the values on the new entity. Placeholder order here is the bind
        // index order used below, from 1 to 28.
        return "INSERT OR REPLACE INTO `space_node` (`id`,`name`,`icon`,`type`,`description`,`cover`,`hideParent`,`parentId`,`color`,`role`,`orderInfo`,`subNodes`,`shareId`,`shareType`,`saveable`,`viewType`,`isAutoAddColumn`,`lastViewedView`,`workspaceId`,`isFavor`,`favorOrder`,`createDate`,`fileNameSpell`,`fullPathName`,`viewMeta`,`tableMeta`,`localLastViewId`,`localModeInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeEntity value) {
        // Index 1 is id. Binding NULL here lets SQLite decide what to do with a row that has no
        // id, according to the table's own constraints.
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          // Enum properties are stored as their constant names, for example a TABLE node is
          // written as the text "TABLE". The read side turns the text back through
          // __NodeOutputType_stringToEnum.
          stmt.bindString(4, __NodeOutputType_enumToString(value.getType()));
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        // Converts the nullable Boolean into SQLite's integer form while keeping null distinct.
        // true becomes 1, false becomes 0, and null stays null, so the three states survive the
        // round trip.
        final Integer _tmp = value.getHideParent() == null ? null : (value.getHideParent() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColor());
        }
        if (value.getRole() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __EntityRole_enumToString(value.getRole()));
        }
        if (value.getOrderInfo() == null) {
          stmt.bindNull(11);
        } else {
          // orderInfo is a nullable Double, stored as REAL. The finders sort on this column, so
          // its value decides where the node appears among its siblings.
          stmt.bindDouble(11, value.getOrderInfo());
        }
        // The converter decides the stored text. If serialize returns null, the column is written
        // as SQL NULL, and on read deserialize receives null for that row.
        final String _tmp_1 = subNodesConverter.serialize(value.getSubNodes());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getShareId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareId());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, __ShareType_enumToString(value.getShareType()));
        }
        final Integer _tmp_2 = value.getSaveable() == null ? null : (value.getSaveable() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        if (value.getViewType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, __ViewType_enumToString(value.getViewType()));
        }
        final Integer _tmp_3 = value.isAutoAddColumn() == null ? null : (value.isAutoAddColumn() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        if (value.getLastViewedView() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastViewedView());
        }
        if (value.getWorkspaceId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWorkspaceId());
        }
        // isFavor is a primitive boolean on the entity, so unlike the other flags it has no null
        // case and is written as 0 or 1 every time.
        final int _tmp_4 = value.isFavor() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getFavorOrder() == null) {
          stmt.bindNull(21);
        } else {
          // favorOrder uses the same nullable REAL handling as orderInfo.
          stmt.bindDouble(21, value.getFavorOrder());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreateDate());
        }
        if (value.getFileNameSpell() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileNameSpell());
        }
        if (value.getFullPathName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFullPathName());
        }
        if (value.getViewMeta() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getViewMeta());
        }
        if (value.getTableMeta() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTableMeta());
        }
        if (value.getLocalLastViewId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocalLastViewId());
        }
        if (value.getLocalModeInfo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocalModeInfo());
        }
      }
    };
    // The update adapter. update passes a single entity to handle, which binds it and returns how
    // many rows the statement changed.
    this.__updateAdapterOfNodeEntity = new EntityDeletionOrUpdateAdapter<NodeEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten from the entity, and the target row is found by
        // the id in the WHERE clause, which is bound last at index 29. OR REPLACE means that if
        // the new values collide with another row's unique constraint, SQLite deletes that other
        // row rather than aborting the update.
        return "UPDATE OR REPLACE `space_node` SET `id` = ?,`name` = ?,`icon` = ?,`type` = ?,`description` = ?,`cover` = ?,`hideParent` = ?,`parentId` = ?,`color` = ?,`role` = ?,`orderInfo` = ?,`subNodes` = ?,`shareId` = ?,`shareType` = ?,`saveable` = ?,`viewType` = ?,`isAutoAddColumn` = ?,`lastViewedView` = ?,`workspaceId` = ?,`isFavor` = ?,`favorOrder` = ?,`createDate` = ?,`fileNameSpell` = ?,`fullPathName` = ?,`viewMeta` = ?,`tableMeta` = ?,`localLastViewId` = ?,`localModeInfo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NodeEntity value) {
        // Indexes 1 to 28 bind in exactly the same order and with the same conversions as the
        // insert adapter, so the two bind methods must be edited together.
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
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __NodeOutputType_enumToString(value.getType()));
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCover());
        }
        // Same three-state Boolean mapping as on insert: true is 1, false is 0, null is NULL.
        final Integer _tmp = value.getHideParent() == null ? null : (value.getHideParent() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColor());
        }
        if (value.getRole() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, __EntityRole_enumToString(value.getRole()));
        }
        if (value.getOrderInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getOrderInfo());
        }
        // The same shared converter instance as on insert, so an updated row's subNodes text has
        // the same format as an inserted one.
        final String _tmp_1 = subNodesConverter.serialize(value.getSubNodes());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getShareId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareId());
        }
        if (value.getShareType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, __ShareType_enumToString(value.getShareType()));
        }
        final Integer _tmp_2 = value.getSaveable() == null ? null : (value.getSaveable() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_2);
        }
        if (value.getViewType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, __ViewType_enumToString(value.getViewType()));
        }
        final Integer _tmp_3 = value.isAutoAddColumn() == null ? null : (value.isAutoAddColumn() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        if (value.getLastViewedView() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLastViewedView());
        }
        if (value.getWorkspaceId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWorkspaceId());
        }
        // isFavor again binds as a plain 0 or 1 with no null branch.
        final int _tmp_4 = value.isFavor() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        if (value.getFavorOrder() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getFavorOrder());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreateDate());
        }
        if (value.getFileNameSpell() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileNameSpell());
        }
        if (value.getFullPathName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFullPathName());
        }
        if (value.getViewMeta() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getViewMeta());
        }
        if (value.getTableMeta() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTableMeta());
        }
        if (value.getLocalLastViewId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocalLastViewId());
        }
        if (value.getLocalModeInfo() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocalModeInfo());
        }
        // Argument of the WHERE `id` = ? clause
        if (value.getId() == null) {
          // Binding NULL here makes the clause `id = NULL`, which SQL evaluates as unknown, so an
          // entity without an id updates no row and handle reports 0.
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getId());
        }
      }
    };
  }

  @Override
  public List<Long> insertAndReturnIds(final List<NodeEntity> nodes) {
    // Room's guard against running this blocking call inside a transaction that a coroutine has
    // suspended; it throws rather than run there.
    __db.assertNotSuspendingTransaction();
    // Begins the transaction that groups the inserts. The matching endTransaction in finally runs
    // on every path, so the transaction is never left open.
    __db.beginTransaction();
    try {
      // The adapter prepares the INSERT statement once and then binds and executes it for each
      // entity in turn, collecting the row id of each.
      final List<Long> _result = __insertionAdapterOfNodeEntity.insertAndReturnIdsList(nodes);
      // Marks the work to be committed. If insertAndReturnIdsList throws, this line is skipped,
      // and endTransaction then rolls back every insert made so far.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public List<NodeEntity> findByWorkspaceAndParent(final String workspaceId, final String parentId) {
    // SQLite sorts NULL before any number in ascending order, so children with no orderInfo come
    // first. For orders 2.0, null and 1.0 the result order is null, 1.0, 2.0.
    final String _sql = "select * from space_node where workspaceId = ? and parentId = ? order by orderInfo asc";
    // Takes a query object from Room's pool sized for two arguments. It must be returned with
    // release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. `workspaceId = NULL` is never true, so a null
    // workspaceId or parentId yields an empty list rather than the rows whose column is NULL.
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Same suspending-transaction guard as in the writes, checked just before the query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query straight on the database, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row. A
      // missing column throws IllegalArgumentException here, before any entity is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      // The row count is only a starting capacity for the list; the loop below adds one entity per
      // row regardless.
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and stops
      // when the cursor is exhausted.
      while (_cursor.moveToNext()) {
        final NodeEntity _item;
        // A fresh entity per row; every property is then set from its column, so nothing carries
        // over from the previous row.
        _item = new NodeEntity();
        final String _tmpId;
        // Each text column is read only after an isNull check, so SQL NULL becomes a Java null
        // rather than a value produced by getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        // The type text is read first and converted after. NULL gives a null type, and a name with
        // no matching case in __NodeOutputType_stringToEnum throws IllegalArgumentException, which
        // aborts the whole query after the cursor is closed.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _item.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        // Reverses the three-state mapping: NULL stays null, and any non-zero integer reads as
        // true. A stored 1 gives true, 0 gives false, and a stored 5 would also give true.
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _item.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _item.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        // orderInfo is read as a Double only when the column is not NULL, so a node without an
        // order keeps a null rather than 0.0.
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _item.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        // The raw subNodes text, or null, is handed to the same converter that wrote it; whatever
        // deserialize returns for null becomes the entity's subNodes.
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        _item.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _item.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _item.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _item.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _item.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _item.setWorkspaceId(_tmpWorkspaceId);
        // isFavor is read with no isNull check and mapped non-zero to true, matching the write
        // side, which only ever stores 0 or 1.
        final boolean _tmpIsFavor;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _item.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _item.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _item.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _item.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _item.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _item.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _item.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _item.setLocalModeInfo(_tmpLocalModeInfo);
        // The entity is added only after all 28 columns are set, so the list never holds a partly
        // filled node.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both happen
      // whether the loop finished or a conversion threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NodeEntity findByWorkspaceAndId(final String workspaceId, final String id) {
    // There is no ORDER BY, so if several rows shared the same workspaceId and id, which one is
    // returned would be up to SQLite.
    final String _sql = "select * from space_node where workspaceId = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      final NodeEntity _result;
      // Only the first row is read; any further rows are ignored. moveToFirst returns false for an
      // empty cursor, which leads to the null branch below.
      if (_cursor.moveToFirst()) {
        _result = new NodeEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Same enum conversion rule as in the list finders: an unrecognised stored type name
        // throws instead of giving null.
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _result.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _result.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _result.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _result.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _result.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        // Uses the same shared converter instance as every other read and write.
        _result.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _result.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _result.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _result.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _result.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _result.setWorkspaceId(_tmpWorkspaceId);
        final boolean _tmpIsFavor;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _result.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _result.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _result.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _result.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _result.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _result.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _result.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _result.setLocalModeInfo(_tmpLocalModeInfo);
      } else {
        // No matching row: the method returns null rather than an empty entity, so callers must
        // check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returning the query object to the pool after closing the cursor mirrors the other finders.
      _statement.release();
    }
  }

  @Override
  public List<String> findIdsByWorkspace(final String workspaceId) {
    // The SELECT names one column, so the cursor has exactly one column at index 0, and no lookup
    // by name is needed.
    final String _sql = "select id from space_node where workspaceId = ? order by orderInfo asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A row whose id is NULL contributes a null entry to the list rather than being skipped,
        // so the list size always equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NodeEntity> findByWorkspace(final String workspaceId) {
    // Same shape as the parent query minus the parentId condition, so it takes one argument
    // instead of two.
    final String _sql = "select * from space_node where workspaceId = ? order by orderInfo asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NodeEntity _item;
        _item = new NodeEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Enum text is converted per row; one unknown name anywhere in the workspace makes this
        // whole call throw.
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _item.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _item.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _item.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _item.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        // Each row's subNodes text is deserialized separately, so for a large workspace this runs
        // once per node.
        _item.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _item.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _item.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _item.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _item.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _item.setWorkspaceId(_tmpWorkspaceId);
        final boolean _tmpIsFavor;
        final int _tmp_4;
        // Read without a null check, matching the non-null isFavor written by both adapters.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _item.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _item.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _item.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _item.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _item.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _item.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _item.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _item.setLocalModeInfo(_tmpLocalModeInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order and guarantees are the same as in findByWorkspaceAndParent.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NodeEntity> searchNonViewByName(final String workspaceId, final String name) {
    // The term is wrapped as '%' || ? || '%', so "la" becomes '%la%' and matches "Plan" and
    // "Planner". A % or _ inside the term acts as a LIKE wildcard. In SQLite's default LIKE, ASCII
    // letters match without regard to case. `type != 'VIEW'` is unknown for a NULL type, so rows
    // with no type are excluded too. LENGTH(name) puts "Plan" (4) before "Planner" (7).
    final String _sql = "SELECT * from space_node where workspaceId = ? and name like '%' || ? || '%' and type != 'VIEW' order by LENGTH(name) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    _argIndex = 2;
    // A null name makes the concatenated pattern NULL, and `LIKE NULL` matches nothing, so the
    // result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      // Rows are built the same way as in the other finders; only the filter and the sort differ.
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NodeEntity _item;
        _item = new NodeEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        // A stored type other than VIEW still has to be a name known to
        // __NodeOutputType_stringToEnum, or the search throws.
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _item.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _item.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _item.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _item.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        // Search results are full entities, including the deserialized subNodes of each match.
        _item.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _item.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _item.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _item.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _item.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _item.setWorkspaceId(_tmpWorkspaceId);
        final boolean _tmpIsFavor;
        final int _tmp_4;
        // Same non-null isFavor read as elsewhere.
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _item.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _item.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _item.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _item.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _item.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _item.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _item.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _item.setLocalModeInfo(_tmpLocalModeInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other finders: cursor closed, then the query object released.
      _statement.release();
    }
  }

  @Override
  public int update(final NodeEntity node) {
    // Starts at 0 and takes the adapter's count. If handle throws, nothing is returned and the
    // transaction rolls back.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    // The single-row update still runs inside its own transaction, so it commits or rolls back as
    // a unit like the inserts.
    __db.beginTransaction();
    try {
      // handle compiles the UPDATE OR REPLACE if needed, binds the 29 arguments from node, and
      // executes it.
      _total +=__updateAdapterOfNodeEntity.handle(node);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public List<NodeEntity> findByWorkspaceAndIds(final String workspaceId, final List<String> ids) {
    // A new builder per call, since the placeholder count in the IN clause differs between calls.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from space_node where workspaceId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and id in (");
    // The list size decides both the number of placeholders and the argument count, so the two
    // always agree.
    final int _inputSize = ids.size();
    // Appends comma-separated question marks. For ids ["a","b","c"] the text becomes "... and id
    // in (?,?,?) order by orderInfo asc".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by orderInfo asc");
    final String _sql = _stringBuilder.toString();
    // One argument for workspaceId plus one per id: three ids give an argument count of 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    // Ids start at argument 2 because argument 1 is taken by workspaceId. In the three-id example
    // "a", "b" and "c" are bound at 2, 3 and 4.
    _argIndex = 2;
    // A null id is bound as NULL, and `id IN (NULL)` never matches, so null entries add no rows. A
    // duplicated id still returns its row once, because IN tests membership per row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      // Rows are read as in the other finders; the loop variable is _item_1 because _item is
      // already used by the binding loop above.
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NodeEntity _item_1;
        _item_1 = new NodeEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Same enum rule as in the other finders: an unknown stored type name throws.
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _item_1.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _item_1.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item_1.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item_1.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _item_1.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _item_1.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        _item_1.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _item_1.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _item_1.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _item_1.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _item_1.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _item_1.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _item_1.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _item_1.setWorkspaceId(_tmpWorkspaceId);
        final boolean _tmpIsFavor;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _item_1.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _item_1.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item_1.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _item_1.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _item_1.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _item_1.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _item_1.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _item_1.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _item_1.setLocalModeInfo(_tmpLocalModeInfo);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other finders.
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    // Checked before any SQL is built, the same guard as in the other methods.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM space_node WHERE id in (");
    final int _inputSize = ids.size();
    // Same placeholder scheme as findByWorkspaceAndIds, but the ids start at argument 1 because
    // there is no workspace argument. Two ids give "DELETE FROM space_node WHERE id in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A statement is compiled on each call rather than taken from a pool, because its text depends
    // on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each id fills the next placeholder in list order; a null id is bound as NULL and matches no
    // row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction starts only after binding, so only the delete itself runs inside it and the
    // whole batch is removed or none of it is.
    __db.beginTransaction();
    try {
      // Executes the DELETE; the returned count of removed rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits on success and rolls back if the delete threw.
      __db.endTransaction();
    }
  }

  @Override
  public List<NodeEntity> searchByFileNameSpell(final String workspaceId,
      final String fileNameSpell) {
    // The pattern is '%' || fileNameSpell || '%', so a term "ab" matches any stored fileNameSpell
    // containing "ab". The results are ordered by LENGTH(name), not by the length of the matched
    // column. As before, a NULL type or a NULL fileNameSpell in the row excludes that row, and a
    // null argument matches nothing.
    final String _sql = "SELECT * from space_node where workspaceId = ? and fileNameSpell like '%' || ? || '%' and type !='VIEW' order by LENGTH(name) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workspaceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workspaceId);
    }
    _argIndex = 2;
    if (fileNameSpell == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileNameSpell);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfHideParent = CursorUtil.getColumnIndexOrThrow(_cursor, "hideParent");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfOrderInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderInfo");
      final int _cursorIndexOfSubNodes = CursorUtil.getColumnIndexOrThrow(_cursor, "subNodes");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "shareType");
      final int _cursorIndexOfSaveable = CursorUtil.getColumnIndexOrThrow(_cursor, "saveable");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
      final int _cursorIndexOfIsAutoAddColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoAddColumn");
      final int _cursorIndexOfLastViewedView = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedView");
      final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
      final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
      final int _cursorIndexOfFavorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "favorOrder");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfFileNameSpell = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameSpell");
      final int _cursorIndexOfFullPathName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPathName");
      final int _cursorIndexOfViewMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "viewMeta");
      final int _cursorIndexOfTableMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "tableMeta");
      final int _cursorIndexOfLocalLastViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "localLastViewId");
      final int _cursorIndexOfLocalModeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "localModeInfo");
      final List<NodeEntity> _result = new ArrayList<NodeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NodeEntity _item;
        _item = new NodeEntity();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final NodeOutputType _tmpType;
        final String _tmpType_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_1 = null;
        } else {
          _tmpType_1 = _cursor.getString(_cursorIndexOfType);
        }
        // Same enum rule as in the other finders: an unknown stored type name throws.
        _tmpType = __NodeOutputType_stringToEnum(_tmpType_1);
        _item.setType(_tmpType);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final Boolean _tmpHideParent;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHideParent)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHideParent);
        }
        _tmpHideParent = _tmp == null ? null : _tmp != 0;
        _item.setHideParent(_tmpHideParent);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        _item.setColor(_tmpColor);
        final EntityRole _tmpRole;
        final String _tmpRole_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole_1 = null;
        } else {
          _tmpRole_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _tmpRole = __EntityRole_stringToEnum(_tmpRole_1);
        _item.setRole(_tmpRole);
        final Double _tmpOrderInfo;
        if (_cursor.isNull(_cursorIndexOfOrderInfo)) {
          _tmpOrderInfo = null;
        } else {
          _tmpOrderInfo = _cursor.getDouble(_cursorIndexOfOrderInfo);
        }
        _item.setOrderInfo(_tmpOrderInfo);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubNodes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubNodes);
        }
        // Results carry the deserialized subNodes like every other full read.
        _item.setSubNodes(subNodesConverter.deserialize(_tmp_1));
        final String _tmpShareId;
        if (_cursor.isNull(_cursorIndexOfShareId)) {
          _tmpShareId = null;
        } else {
          _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
        }
        _item.setShareId(_tmpShareId);
        final ShareType _tmpShareType;
        final String _tmpShareType_1;
        if (_cursor.isNull(_cursorIndexOfShareType)) {
          _tmpShareType_1 = null;
        } else {
          _tmpShareType_1 = _cursor.getString(_cursorIndexOfShareType);
        }
        _tmpShareType = __ShareType_stringToEnum(_tmpShareType_1);
        _item.setShareType(_tmpShareType);
        final Boolean _tmpSaveable;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSaveable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSaveable);
        }
        _tmpSaveable = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setSaveable(_tmpSaveable);
        final ViewType _tmpViewType;
        final String _tmpViewType_1;
        if (_cursor.isNull(_cursorIndexOfViewType)) {
          _tmpViewType_1 = null;
        } else {
          _tmpViewType_1 = _cursor.getString(_cursorIndexOfViewType);
        }
        _tmpViewType = __ViewType_stringToEnum(_tmpViewType_1);
        _item.setViewType(_tmpViewType);
        final Boolean _tmpIsAutoAddColumn;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsAutoAddColumn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAutoAddColumn);
        }
        _tmpIsAutoAddColumn = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setAutoAddColumn(_tmpIsAutoAddColumn);
        final String _tmpLastViewedView;
        if (_cursor.isNull(_cursorIndexOfLastViewedView)) {
          _tmpLastViewedView = null;
        } else {
          _tmpLastViewedView = _cursor.getString(_cursorIndexOfLastViewedView);
        }
        _item.setLastViewedView(_tmpLastViewedView);
        final String _tmpWorkspaceId;
        if (_cursor.isNull(_cursorIndexOfWorkspaceId)) {
          _tmpWorkspaceId = null;
        } else {
          _tmpWorkspaceId = _cursor.getString(_cursorIndexOfWorkspaceId);
        }
        _item.setWorkspaceId(_tmpWorkspaceId);
        final boolean _tmpIsFavor;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavor);
        _tmpIsFavor = _tmp_4 != 0;
        _item.setFavor(_tmpIsFavor);
        final Double _tmpFavorOrder;
        if (_cursor.isNull(_cursorIndexOfFavorOrder)) {
          _tmpFavorOrder = null;
        } else {
          _tmpFavorOrder = _cursor.getDouble(_cursorIndexOfFavorOrder);
        }
        _item.setFavorOrder(_tmpFavorOrder);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpFileNameSpell;
        if (_cursor.isNull(_cursorIndexOfFileNameSpell)) {
          _tmpFileNameSpell = null;
        } else {
          _tmpFileNameSpell = _cursor.getString(_cursorIndexOfFileNameSpell);
        }
        _item.setFileNameSpell(_tmpFileNameSpell);
        final String _tmpFullPathName;
        if (_cursor.isNull(_cursorIndexOfFullPathName)) {
          _tmpFullPathName = null;
        } else {
          _tmpFullPathName = _cursor.getString(_cursorIndexOfFullPathName);
        }
        _item.setFullPathName(_tmpFullPathName);
        final String _tmpViewMeta;
        if (_cursor.isNull(_cursorIndexOfViewMeta)) {
          _tmpViewMeta = null;
        } else {
          _tmpViewMeta = _cursor.getString(_cursorIndexOfViewMeta);
        }
        _item.setViewMeta(_tmpViewMeta);
        final String _tmpTableMeta;
        if (_cursor.isNull(_cursorIndexOfTableMeta)) {
          _tmpTableMeta = null;
        } else {
          _tmpTableMeta = _cursor.getString(_cursorIndexOfTableMeta);
        }
        _item.setTableMeta(_tmpTableMeta);
        final String _tmpLocalLastViewId;
        if (_cursor.isNull(_cursorIndexOfLocalLastViewId)) {
          _tmpLocalLastViewId = null;
        } else {
          _tmpLocalLastViewId = _cursor.getString(_cursorIndexOfLocalLastViewId);
        }
        _item.setLocalLastViewId(_tmpLocalLastViewId);
        final String _tmpLocalModeInfo;
        if (_cursor.isNull(_cursorIndexOfLocalModeInfo)) {
          _tmpLocalModeInfo = null;
        } else {
          _tmpLocalModeInfo = _cursor.getString(_cursorIndexOfLocalModeInfo);
        }
        _item.setLocalModeInfo(_tmpLocalModeInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Same cleanup as the other finders.
      _statement.release();
    }
  }

  /**
   * Write-side conversion for role: each listed constant becomes its own name as text, for example
   * EDITOR becomes "EDITOR", and null stays null so the adapters can bind SQL NULL.
   */
  public final String __EntityRole_enumToString(final EntityRole _value) {
    // The null check must come before the switch, since switching on a null enum throws
    // NullPointerException.
    if (_value == null) return null;
    switch (_value) {
      case UNKNOWN__: return "UNKNOWN__";
      case ADMIN: return "ADMIN";
      case EDITOR: return "EDITOR";
      case COMMENTER: return "COMMENTER";
      case VIEWER: return "VIEWER";
      case TASKFLOW_VIEWALL: return "TASKFLOW_VIEWALL";
      case TASKFLOW_VIEWRELEVANT: return "TASKFLOW_VIEWRELEVANT";
      case CUSTOM: return "CUSTOM";
      // Reached only for a constant that has no case above; the write then fails with
      // IllegalArgumentException and, inside the adapters' transaction, is rolled back.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Read-side inverse of __EntityRole_enumToString. Matching is exact and case-sensitive, so
   * "ADMIN" maps to ADMIN while "admin" would throw.
   */
  public final EntityRole __EntityRole_stringToEnum(final String _value) {
    // A NULL role column arrives as null and maps to a null role, not to UNKNOWN__.
    if (_value == null) return null;
    switch (_value) {
      case "UNKNOWN__": return EntityRole.UNKNOWN__;
      case "ADMIN": return EntityRole.ADMIN;
      case "EDITOR": return EntityRole.EDITOR;
      case "COMMENTER": return EntityRole.COMMENTER;
      case "VIEWER": return EntityRole.VIEWER;
      case "TASKFLOW_VIEWALL": return EntityRole.TASKFLOW_VIEWALL;
      case "TASKFLOW_VIEWRELEVANT": return EntityRole.TASKFLOW_VIEWRELEVANT;
      case "CUSTOM": return EntityRole.CUSTOM;
      // Any text without a case here, such as a name written by a different mapping, fails the
      // whole read of the query that met it.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Write-side conversion for the node type. The names produced here are what the searches compare
   * against, for example VIEW is stored as "VIEW", which the `type != 'VIEW'` filters rely on.
   */
  public final String __NodeOutputType_enumToString(final NodeOutputType _value) {
    if (_value == null) return null;
    switch (_value) {
      case FOLDER: return "FOLDER";
      case TABLE: return "TABLE";
      case SYNC_TABLE: return "SYNC_TABLE";
      case VIEW: return "VIEW";
      case DASHBOARD: return "DASHBOARD";
      case TASKFLOW: return "TASKFLOW";
      case UNKNOWN__: return "UNKNOWN__";
      // Thrown for a constant with no case above, which aborts the insert or update that was
      // binding it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Read-side inverse of __NodeOutputType_enumToString, with exact, case-sensitive matching and
   * null passed through as null.
   */
  public final NodeOutputType __NodeOutputType_stringToEnum(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "FOLDER": return NodeOutputType.FOLDER;
      case "TABLE": return NodeOutputType.TABLE;
      case "SYNC_TABLE": return NodeOutputType.SYNC_TABLE;
      case "VIEW": return NodeOutputType.VIEW;
      case "DASHBOARD": return NodeOutputType.DASHBOARD;
      case "TASKFLOW": return NodeOutputType.TASKFLOW;
      case "UNKNOWN__": return NodeOutputType.UNKNOWN__;
      // An unrecognised stored type text throws here, inside the cursor loop, and the finder's
      // finally block still closes the cursor.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Write-side conversion for shareType. It has its own constants, separate from the node type,
   * even where the names coincide, such as FOLDER or VIEW.
   */
  public final String __ShareType_enumToString(final ShareType _value) {
    if (_value == null) return null;
    switch (_value) {
      case FOLDER: return "FOLDER";
      case TABLE: return "TABLE";
      case VIEW: return "VIEW";
      case DASHBOARD: return "DASHBOARD";
      case SYNC_TABLE: return "SYNC_TABLE";
      case UNKNOWN__: return "UNKNOWN__";
      // Fails the bind for any constant with no case above.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Read-side inverse of __ShareType_enumToString; null maps to null and unknown text throws.
   */
  public final ShareType __ShareType_stringToEnum(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "FOLDER": return ShareType.FOLDER;
      case "TABLE": return ShareType.TABLE;
      case "VIEW": return ShareType.VIEW;
      case "DASHBOARD": return ShareType.DASHBOARD;
      case "SYNC_TABLE": return ShareType.SYNC_TABLE;
      case "UNKNOWN__": return ShareType.UNKNOWN__;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Write-side conversion for viewType: GRID is stored as "GRID" and so on, with null kept as
   * null.
   */
  public final String __ViewType_enumToString(final ViewType _value) {
    if (_value == null) return null;
    switch (_value) {
      case GRID: return "GRID";
      case KANBAN: return "KANBAN";
      case FORM: return "FORM";
      case GALLERY: return "GALLERY";
      case UNKNOWN__: return "UNKNOWN__";
      // Fails the bind for any constant with no case above.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Read-side inverse of __ViewType_enumToString, with the same exact matching and the same
   * failure on unknown text.
   */
  public final ViewType __ViewType_stringToEnum(final String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "GRID": return ViewType.GRID;
      case "KANBAN": return ViewType.KANBAN;
      case "FORM": return ViewType.FORM;
      case "GALLERY": return ViewType.GALLERY;
      case "UNKNOWN__": return ViewType.UNKNOWN__;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Reports no type converters that have to be supplied from outside; SubNodesConverter is created
   * directly in this class's field initializer instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
