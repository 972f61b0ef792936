/*
 * Reads and writes rows of the address table, mapping each row to and from an Address2 that has
 * six columns. Every write method first asserts that it is not inside a suspending transaction,
 * then runs one entity adapter or shared statement inside its own transaction, so a failure part
 * way through leaves the table unchanged. Read methods bind any argument at once and return an
 * RxJava Single or Observable. Their Callable reruns the query on each subscription, copies each
 * row into a new Address2 and closes the cursor. The query object goes back to Room only when that
 * Callable is finalized.
 */
package com.myapp.weimilan.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.myapp.weimilan.db.entity.Address2;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressDaoImpl implements AddressDao {
  /**
   * Every statement below is compiled against this database, and the write methods use it for
   * beginTransaction, setTransactionSuccessful and endTransaction.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement. insert takes either one Address2 or a list and binds
   * each object in turn.
   */
  private final EntityInsertionAdapter<Address2> addressInsertionAdapter;

  /**
   * Deletes by primary key. handle and handleMultiple reuse the same compiled DELETE for each
   * object.
   */
  private final EntityDeletionOrUpdateAdapter<Address2> addressDeletionAdapter;

  /**
   * Rewrites all six columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Address2> addressUpdateAdapter;

  /**
   * Shared statements are compiled once and handed out through acquire. Each method that acquires
   * one releases it in finally, so the next caller can reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Each adapter supplies its SQL through createQuery and its values through bind. The DAO methods
   * below decide when the statements run and inside which transaction.
   */
  public AddressDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.addressInsertionAdapter = new EntityInsertionAdapter<Address2>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so an unsaved address never writes the
        // literal key 0. Because of OR REPLACE, a nonzero id that already exists overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `address` (`id`,`defaultFlag`,`name`,`phone`,`areaId`,`detail`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Values are bound in the column order of the INSERT. The id, defaultFlag and areaId go in
      // as longs. A null String is bound as SQL NULL, because bindString does not take null.
      @Override
      public void bind(SupportSQLiteStatement statement, Address2 value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getDefaultFlag());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhone());
        }
        statement.bindLong(5, value.getAreaId());
        if (value.getDetail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDetail());
        }
      }
    };
    this.addressDeletionAdapter = new EntityDeletionOrUpdateAdapter<Address2>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone. The other fields of the object play no part.
        return "DELETE FROM `address` WHERE `id` = ?";
      }

      // For example, an Address2 that was never saved still has id 0 and binds 0 here. Insertion
      // never stores the key 0, so that delete matches no row.
      @Override
      public void bind(SupportSQLiteStatement statement, Address2 value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.addressUpdateAdapter = new EntityDeletionOrUpdateAdapter<Address2>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop the statement and throw. The caller's
        // transaction is then never marked successful, and nothing is written.
        return "UPDATE OR ABORT `address` SET `id` = ?,`defaultFlag` = ?,`name` = ?,`phone` = ?,`areaId` = ?,`detail` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Address2 value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getDefaultFlag());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhone());
        }
        statement.bindLong(5, value.getAreaId());
        if (value.getDetail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDetail());
        }
        // The id is bound twice: at position 1 as the new value and at position 7 as the match
        // key. For an Address2 with id 5 this runs SET `id` = 5 ... WHERE `id` = 5, so an update
        // never moves a row to another id. An id that has no row updates nothing and raises no
        // error.
        statement.bindLong(7, value.getId());
      }
    };
    // Used only by clearAll. It has no WHERE clause, so it empties the whole table in one
    // statement.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
    // Used by deleteAddressById. An id that has no row is not an error, and executeUpdateDelete
    // simply reports zero rows.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address WHERE id=? ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to an int or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction. It therefore returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  /**
   * All rows share one transaction. If any insert throws, endTransaction runs without
   * setTransactionSuccessful, and none of the list is kept. An empty list leaves the table as it
   * was.
   */
  @Override
  public void insertAll(List<? extends Address2> addresses) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.addressInsertionAdapter.insert(addresses);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts or replaces a single row and returns nothing. A caller that passes id 0 cannot learn
   * the key SQLite assigned from this method.
   */
  @Override
  public void insertAddress(Address2 address) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.addressInsertionAdapter.insert(address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<Address2> getAddressById(int _id) {
    // The id is bound now, while the Single is being built, not at subscribe time, so every
    // subscription queries the same id.
    final String _sql = "SELECT * FROM address WHERE id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    return RxRoom.createSingle(new Callable<Address2>() {
      @Override
      public Address2 call() throws Exception {
        // call runs once for each subscription. The cursor is closed in finally even when the
        // mapping throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result, and the Single
          // then emits that exception as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFlag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final Address2 _result;
          // Only the first row is read, and any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Address2();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpDefaultFlag;
            _tmpDefaultFlag = _cursor.getInt(_cursorIndexOfDefaultFlag);
            _result.setDefaultFlag(_tmpDefaultFlag);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            _result.setAreaId(_tmpAreaId);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _result.setDetail(_tmpDetail);
          } else {
            _result = null;
          }
          // A missing row turns into an EmptyResultSetException on the Single's error path,
          // because a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this Callable is garbage collected. The Single may be
      // subscribed again, and each run needs the statement with its bound argument.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * An empty table gives an empty list, not an error.
   */
  @Override
  public Single<List<Address2>> getAllAddresses() {
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFlag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          // The list is sized to the row count in advance, so adding rows does not make it grow.
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpDefaultFlag;
            _tmpDefaultFlag = _cursor.getInt(_cursorIndexOfDefaultFlag);
            _item.setDefaultFlag(_tmpDefaultFlag);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            _item.setAreaId(_tmpAreaId);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(_tmpDetail);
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
  public Single<List<Address2>> getAddressesByMark(int _mark) {
    // Matches defaultFlag exactly. When no row matches, the result is an empty list rather than an error.
    final String _sql = "SELECT * FROM address WHERE defaultFlag=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, getAddressesByMark(1) returns every address whose defaultFlag is 1. There is no
    // ORDER BY, so the order is whatever SQLite returns.
    _statement.bindLong(_argIndex, _mark);
    return RxRoom.createSingle(new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFlag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpDefaultFlag;
            _tmpDefaultFlag = _cursor.getInt(_cursorIndexOfDefaultFlag);
            _item.setDefaultFlag(_tmpDefaultFlag);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            _item.setAreaId(_tmpAreaId);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(_tmpDetail);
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
  public Observable<List<Address2>> observeAllAddresses() {
    // Same query and row mapping as getAllAddresses, but returned as Observable. The array passes
    // "address", which is the only table this query reads.
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createObservable runs the query when subscribed and runs it again after each committed
    // change to the address table, such as one made by clearAll or insertAddress. The false
    // argument means the query does not run inside a transaction.
    return RxRoom.createObservable(database, false, new String[] {"address"}, new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFlag");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpDefaultFlag;
            _tmpDefaultFlag = _cursor.getInt(_cursorIndexOfDefaultFlag);
            _item.setDefaultFlag(_tmpDefaultFlag);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final int _tmpAreaId;
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
            _item.setAreaId(_tmpAreaId);
            final String _tmpDetail;
            if (_cursor.isNull(_cursorIndexOfDetail)) {
              _tmpDetail = null;
            } else {
              _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            }
            _item.setDetail(_tmpDetail);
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

  /**
   * Removes the row with this id through the shared statement. An absent id deletes nothing and
   * raises no error.
   */
  @Override
  public void deleteAddressById(int _id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, _id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void updateAddress(Address2 address) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is dropped here. A caller therefore
      // cannot tell whether the update matched a row.
      this.addressUpdateAdapter.handle(address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAddress(Address2 address) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Has the same effect as deleteAddressById(address.getId()), but goes through the entity
      // adapter instead of the shared statement.
      this.addressDeletionAdapter.handle(address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAddresses(List<? extends Address2> addresses) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the delete once per object inside this single transaction. Either
      // every listed row goes or, if one delete throws, none do. Objects whose id has no row are
      // passed over without error.
      this.addressDeletionAdapter.handleMultiple(addresses);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
