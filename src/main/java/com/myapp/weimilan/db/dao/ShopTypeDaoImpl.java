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
 * Room data access for the shop_type table. Each write runs in its own transaction. Both readers
 * map all eight columns by name. Renaming or adding a column means changing the insert text, the
 * bind positions and both readers together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopTypeDaoImpl implements ShopTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShopType> __insertionAdapterOfShopType;

  private final EntityDeletionOrUpdateAdapter<ShopType> __deletionAdapterOfShopType;

  private final SharedSQLiteStatement __preparedStmtOfClearAllTable;

  public ShopTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopType = new EntityInsertionAdapter<ShopType>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing. nullif(?,
        // 0) binds an id of 0 as NULL, so a ShopType that was never saved gets its key from the
        // database rather than being written as row 0.
        return "INSERT OR REPLACE INTO `shop_type` (`id`,`name`,`productId`,`exId`,`img`,`url`,`height`,`width`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopType value) {
        // Bind positions are 1-based and follow the column list above: 1 id, 2 name, 3 productId,
        // 4 exId, 5 img, 6 url, 7 height, 8 width. Inserting a column shifts every later position.
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so each string field picks bindNull when absent. Numeric
        // fields are bound directly and are never stored as NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getProductId());
        stmt.bindLong(4, value.getExId());
        if (value.getImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImg());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        stmt.bindLong(7, value.getHeight());
        stmt.bindLong(8, value.getWidth());
      }
    };
    this.__deletionAdapterOfShopType = new EntityDeletionOrUpdateAdapter<ShopType>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; the other fields of the passed ShopType are ignored. An id
        // with no row deletes nothing and does not throw.
        return "DELETE FROM `shop_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopType value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearAllTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears every row. The statement object is shared, so
        // it must be acquired and released around each use, as deleteAll does.
        final String _query = "DELETE FROM shop_type";
        return _query;
      }
    };
  }

  // All columns are plain strings and numbers, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<? extends ShopType> shopTypes) {
    // Throws if the calling thread is inside a suspending transaction, before any blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If any row throws, setTransactionSuccessful is
      // skipped and none of the rows are kept. An empty list commits nothing.
      __insertionAdapterOfShopType.insert(shopTypes);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded. Without the success flag it rolls the
      // transaction back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ShopType shopTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopType.insert(shopTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ShopType shopType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShopType.handle(shopType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction. The shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTable.release(_stmt);
    }
  }

  @Override
  public Observable<List<ShopType>> observeAll() {
    final String _sql = "SELECT * FROM shop_type";
    // No argument slots, hence the 0. The same statement serves every run of call(), so it is
    // released in finalize and not at the end of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"shop_type"}, new Callable<List<ShopType>>() {
      @Override
      public List<ShopType> call() throws Exception {
        // The cursor is closed in finally even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter. A missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          // Presized to the row count. An empty table yields an empty list, never null.
          final List<ShopType> _result = new ArrayList<ShopType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShopType _item;
            _item = new ShopType();
            final int _tmpId;
            // Numeric columns skip the isNull check that the string columns make, so a NULL here
            // never becomes a null field on the item.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            _item.setExId(_tmpExId);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ShopType>> getAll() {
    final String _sql = "SELECT * FROM shop_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The list reflects the table at the moment call() runs, not at the moment getAll is called.
    return RxRoom.createSingle(new Callable<List<ShopType>>() {
      @Override
      public List<ShopType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfExId = CursorUtil.getColumnIndexOrThrow(_cursor, "exId");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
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
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final int _tmpExId;
            _tmpExId = _cursor.getInt(_cursorIndexOfExId);
            _item.setExId(_tmpExId);
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmpImg);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
