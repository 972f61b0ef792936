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

/**
 * Room DAO for the address table. The insert, delete and shared statements are built once here and
 * reused on every call.
 */
public final class AddressDaoImpl implements AddressDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Address2> addressInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Address2> addressDeletionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public AddressDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.addressInsertionAdapter = new EntityInsertionAdapter<Address2>(database) {
      @Override
      public String createQuery() {
        // An addressId of 0 is sent as NULL through nullif, so an unsaved address never writes the
        // literal key 0. Because of OR REPLACE, a nonzero id that already exists overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `address` (`addressId`,`userId`,`address`,`contact`,`mark`,`phone`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Address2 value) {
        statement.bindLong(1, value.getAddressId());
        statement.bindLong(2, value.getUserId());
        // bindString does not take null, so each nullable string is bound as SQL NULL explicitly.
        // The int fields at 1, 2 and 5 need no such check.
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getContact() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getContact());
        }
        statement.bindLong(5, value.getMark());
        if (value.getPhone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPhone());
        }
      }
    };
    this.addressDeletionAdapter = new EntityDeletionOrUpdateAdapter<Address2>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on addressId alone. The other fields of the object play no part.
        return "DELETE FROM `address` WHERE `addressId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Address2 value) {
        statement.bindLong(1, value.getAddressId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address WHERE addressId=? ";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    this.database.assertNotSuspendingTransaction();
    // Deletes every row of address with no filter. The shared statement is released in the finally
    // block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw. The finally block runs in both cases.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<? extends Address2> addresses) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list is written inside one try block. An exception on any element therefore
      // skips the call after it for the entire batch, not just for that element.
      this.addressInsertionAdapter.insert(addresses);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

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
    final String _sql = "SELECT * FROM address WHERE addressId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, but the query itself runs in call(), on each subscription to the
    // returned Single.
    _statement.bindLong(_argIndex, _id);
    return RxRoom.createSingle(new Callable<Address2>() {
      @Override
      public Address2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final Address2 _result;
          // Only the first matching row is read. An id with no row leaves _result null and ends in
          // the exception below.
          if(_cursor.moveToFirst()) {
            _result = new Address2();
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _result.setAddressId(_tmpAddressId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            _result.setContact(_tmpContact);
            final int _tmpMark;
            _tmpMark = _cursor.getInt(_cursorIndexOfMark);
            _result.setMark(_tmpMark);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
          } else {
            _result = null;
          }
          // A missing row reaches the subscriber as an EmptyResultSetException error rather than
          // as a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<List<Address2>> getAllAddresses() {
    // Gives an empty list, not an error, when the table has no rows.
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          // The list is sized from the row count, so it does not grow while it is being filled.
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _item.setAddressId(_tmpAddressId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            _item.setContact(_tmpContact);
            final int _tmpMark;
            _tmpMark = _cursor.getInt(_cursorIndexOfMark);
            _item.setMark(_tmpMark);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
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
    // Matches mark exactly. When no row matches, the result is an empty list rather than an error.
    final String _sql = "SELECT * FROM address WHERE mark=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _mark);
    return RxRoom.createSingle(new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _item.setAddressId(_tmpAddressId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            _item.setContact(_tmpContact);
            final int _tmpMark;
            _tmpMark = _cursor.getInt(_cursorIndexOfMark);
            _item.setMark(_tmpMark);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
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
    return RxRoom.createObservable(database, false, new String[] {"address"}, new Callable<List<Address2>>() {
      @Override
      public List<Address2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final List<Address2> _result = new ArrayList<Address2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address2 _item;
            _item = new Address2();
            final int _tmpAddressId;
            _tmpAddressId = _cursor.getInt(_cursorIndexOfAddressId);
            _item.setAddressId(_tmpAddressId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            _item.setContact(_tmpContact);
            final int _tmpMark;
            _tmpMark = _cursor.getInt(_cursorIndexOfMark);
            _item.setMark(_tmpMark);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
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
  public void deleteAddressById(int _id) {
    this.database.assertNotSuspendingTransaction();
    // The statement is shared, so it is bound here and released in finally. That keeps it usable
    // by the next caller even after a failure. An id with no row deletes nothing.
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
      this.addressDeletionAdapter.handle(address);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
