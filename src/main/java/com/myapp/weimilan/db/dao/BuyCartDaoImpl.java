/*
 * Stores shopping-cart rows in the buy_cart table through Room and reads them back as an RxJava
 * stream. The constructor builds an insert adapter, a delete adapter, an update adapter and a
 * shared clear-all statement, all on the same RoomDatabase. Each write method wraps its adapter
 * call in a transaction that commits only if the call returns normally. observeAllCartItems
 * watches the buy_cart table, so every committed write here re-runs its query and pushes a fresh
 * list to subscribers.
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

import com.myapp.weimilan.db.entity.BuyCart;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BuyCartDaoImpl implements BuyCartDao {
  // Every adapter and query in this class runs against this database, and it owns the transactions
  // that the write methods open and close.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BuyCart> __insertionAdapterOfBuyCart;

  private final EntityDeletionOrUpdateAdapter<BuyCart> __deletionAdapterOfBuyCart;

  private final EntityDeletionOrUpdateAdapter<BuyCart> __updateAdapterOfBuyCart;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public BuyCartDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuyCart = new EntityInsertionAdapter<BuyCart>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row that collides on a unique key, such as an existing
        // id. nullif stores NULL instead of an id of 0, so a cart item built with id 0 is not
        // written with 0 as its key.
        return "INSERT OR REPLACE INTO `buy_cart` (`id`,`code`,`checked`,`productId`,`name`,`price`,`discount`,`url`,`count`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuyCart value) {
        // Bind positions must follow the column order in createQuery, from 1 for id to 10 for
        // userId. The three String fields are checked so that a null value is written as an
        // explicit SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getChecked());
        stmt.bindLong(4, value.getProductId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getPrice());
        stmt.bindLong(7, value.getDiscount());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getCount());
        stmt.bindLong(10, value.getUserId());
      }
    };
    this.__deletionAdapterOfBuyCart = new EntityDeletionOrUpdateAdapter<BuyCart>(__db) {
      @Override
      public String createQuery() {
        // Deletes match only on id, so the other fields of the passed item are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `buy_cart` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuyCart value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBuyCart = new EntityDeletionOrUpdateAdapter<BuyCart>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails the statement and throws, and the caller's
        // transaction then rolls back.
        return "UPDATE OR ABORT `buy_cart` SET `id` = ?,`code` = ?,`checked` = ?,`productId` = ?,`name` = ?,`price` = ?,`discount` = ?,`url` = ?,`count` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuyCart value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        stmt.bindLong(3, value.getChecked());
        stmt.bindLong(4, value.getProductId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getPrice());
        stmt.bindLong(7, value.getDiscount());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getCount());
        stmt.bindLong(10, value.getUserId());
        // Position 11 fills the WHERE clause with the same id as position 1. An update therefore
        // rewrites the row with that id and never moves it to another id; for id 5, both slots get
        // 5.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM buy_cart";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertCartItem(BuyCart cartItem) {
    // The call throws if a suspending transaction is in progress on this database; the begin, mark
    // and end steps then make the insert all-or-nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBuyCart.insert(cartItem);
      // This mark is reached only after the insert returns. If the insert throws, endTransaction
      // in finally runs without the mark and the change is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends BuyCart> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through the one transaction, so if any row fails, none of the list is kept.
      __insertionAdapterOfBuyCart.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCart(BuyCart cartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's id and runs the DELETE; a missing row is not an error.
      __deletionAdapterOfBuyCart.handle(cartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCartItem(BuyCart cartItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBuyCart.handle(cartItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from the shared pool before the transaction begins. It is handed
    // back in finally, after endTransaction, so it returns to the pool even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in buy_cart, whatever its userId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<BuyCart>> observeAllCartItems() {
    final String _sql = "SELECT * FROM buy_cart";
    // The query takes no arguments and is acquired once. Each run of the callable below reuses it,
    // and finalize releases it once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. Naming buy_cart makes Room re-run call()
    // and emit a new list whenever that table changes.
    return RxRoom.createObservable(__db, false, new String[]{"buy_cart"}, new Callable<List<BuyCart>>() {
      @Override
      public List<BuyCart> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is sized to the row count; an empty table yields an empty list rather than an
          // error.
          final List<BuyCart> _result = new ArrayList<BuyCart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BuyCart _item;
            _item = new BuyCart();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpCode;
            // Only code, name and url are null-checked; the int columns are read directly with
            // getInt.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item.setChecked(_tmpChecked);
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            _item.setDiscount(_tmpDiscount);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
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
