/*
 * Stores ShopType rows in the shop_type table and reads them back as RxJava streams, all through
 * the Room database handle given to the constructor. The constructor builds three reusable
 * statements once: an insert-or-replace adapter, an update adapter keyed on id, and a shared
 * delete-all statement. Each write method wraps one of these in a transaction of its own, so a
 * failed write leaves the table as it was. The two read methods only prepare their query when
 * called. They run it, turning every cursor row into a new ShopType by column name, when the
 * returned Observable or Single is subscribed, and the Observable runs it again after each change
 * Room reports on shop_type.
 */
package com.myapp.weimilan.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.weimilan.db.entity.ShopType;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ShopTypeDao with only final fields, all assigned once in the constructor; no method
 * changes them afterwards.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopTypeDaoImpl implements ShopTypeDao {
  // Database that every adapter, statement and query below runs against; its begin, success and
  // end transaction calls bracket each write method.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an entity whose id collides with an existing row replaces that row
  // instead of failing the insert.
  private final EntityInsertionAdapter<ShopType> __insertionAdapterOfShopType;

  // Updates by id under UPDATE OR ABORT, so a constraint failure aborts the statement, and the
  // enclosing transaction is then not marked successful.
  private final EntityDeletionOrUpdateAdapter<ShopType> __updateAdapterOfShopType;

  // One delete-all statement shared across calls; clearAll acquires it and releases it around each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfClearAllTable;

  // Only wires the adapters to the database. Their SQL is fixed text, and nothing here touches the
  // table until a DAO method runs.
  public ShopTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopType = new EntityInsertionAdapter<ShopType>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL to the id column when the entity's id is 0, and sends any other
        // id as given. For example, id 0 writes NULL for id, while id 7 is inserted as 7 and,
        // under OR REPLACE, overwrites an existing row with id 7.
        return "INSERT OR REPLACE INTO `shop_type` (`id`,`name`,`parentId`,`status`,`icon`,`description`,`sort`,`level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopType value) {
        // Bind positions are 1-based and follow the column list above: 1 id, 2 name, 3 parentId,
        // 4 status, 5 icon, 6 description, 7 sort, 8 level. Inserting a column shifts every later
        // position.
        stmt.bindLong(1, value.getId());
        // A null string is bound as SQL NULL; the int fields parentId, status, sort and level
        // always go through bindLong and can never bind NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getParentId());
        stmt.bindLong(4, value.getStatus());
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getSort());
        stmt.bindLong(8, value.getLevel());
      }
    };
    this.__updateAdapterOfShopType = new EntityDeletionOrUpdateAdapter<ShopType>(__db) {
      @Override
      public String createQuery() {
        // There are nine placeholders: the eight SET values, then the id again for the WHERE
        // clause. The id written in SET equals the WHERE value, so the key stays the same.
        return "UPDATE OR ABORT `shop_type` SET `id` = ?,`name` = ?,`parentId` = ?,`status` = ?,`icon` = ?,`description` = ?,`sort` = ?,`level` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopType value) {
        // Positions 1 to 8 mirror the insert binding. Keep both bindings in step when a column is
        // added or reordered.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getParentId());
        stmt.bindLong(4, value.getStatus());
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        stmt.bindLong(7, value.getSort());
        stmt.bindLong(8, value.getLevel());
        // Position 9 feeds WHERE `id` = ?; an id that matches no row makes the update change
        // nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row. The statement object is shared, so
        // it must be acquired and released around each use, as clearAll does.
        final String _query = "DELETE FROM shop_type";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to an int or String field, so no type
  // converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful and none of the list is kept. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(List<? extends ShopType> shopTypes) {
    // Room's guard against running this blocking write from inside a suspending transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopType.insert(shopTypes);
      // Only marks the transaction for commit. The commit itself happens in endTransaction, which
      // the finally block reaches on every path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same transactional path as insertAll for a single entity. An id of 0 reaches the
  // table as NULL, and an existing id overwrites that row.
  @Override
  public void insertShopType(ShopType shopTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopType.insert(shopTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Matches on id only. The changed-row count from handle is not returned, so an id that is absent
  // from the table finishes without error.
  @Override
  public void updateShopType(ShopType shopType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShopType.handle(shopType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every shop_type row in one transaction and reuses the shared statement rather than
  // compiling a new one each call.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try block, so the release in finally always receives the statement that
    // was actually used.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement goes back for the next clearAll
      // whether or not the delete succeeded.
      __preparedStmtOfClearAllTable.release(_stmt);
    }
  }

  // Emits the full table on subscription and again after each change Room reports to shop_type.
  // The false argument means each re-query runs outside a transaction.
  @Override
  public Observable<List<ShopType>> observeAllShopTypes() {
    final String _sql = "SELECT * FROM shop_type";
    // The query takes zero bind arguments. The same RoomSQLiteQuery serves every re-run of call()
    // and is released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"shop_type"}, new Callable<List<ShopType>>() {
      @Override
      public List<ShopType> call() throws Exception {
        // Passing false means the cursor is read directly rather than copied. Passing null means
        // there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // Sized from the row count; an empty table yields an empty list rather than null.
          final List<ShopType> _result = new ArrayList<ShopType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShopType _item;
            _item = new ShopType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // Text columns are checked with isNull first, so a NULL name reaches setName as null
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed on both the normal and the throwing path.
          _cursor.close();
        }
      }

      // Releases the shared query only when the callable itself is collected, because every
      // re-emission of the Observable needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read: createSingle runs call() once for each subscription, and the query is bound to
  // no arguments.
  @Override
  public Single<List<ShopType>> getAllShopTypes() {
    final String _sql = "SELECT * FROM shop_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list reflects the table at the moment call() runs, not at the moment getAllShopTypes is
    // called.
    return RxRoom.createSingle(new Callable<List<ShopType>>() {
      @Override
      public List<ShopType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // An empty table gives an empty list, and the Single still succeeds; it does not fail
          // the way getUserById does when no row is found.
          final List<ShopType> _result = new ArrayList<ShopType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShopType _item;
            _item = new ShopType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path out of the try block, including when a column lookup throws.
          _cursor.close();
        }
      }

      // Released when the callable is collected rather than after call(), so a Single that is
      // subscribed again still has a valid query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
