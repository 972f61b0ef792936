/*
 * Reads and writes rows of the advert table, mapping each row to and from an Advert with ten
 * columns: the id key, type, height, width and advertId as ints, and url, picUrl, videoUrl,
 * productId and userId as nullable Strings. Every write method asserts that it is not in a
 * suspending transaction, then runs one adapter or shared statement inside its own transaction.
 * That transaction is marked successful only after the statement returns. Read methods return an
 * RxJava Single, or an Observable that reruns its query whenever the advert table changes. Each
 * builds fresh Advert objects from a cursor that it closes before returning.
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

import com.myapp.weimilan.db.entity.Advert;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdvertDaoImpl implements AdvertDao {
  /**
   * Supplies the compiled statements and the transaction calls that each write method wraps around
   * them.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement, which is used by both insertAdvert and insertAll.
   */
  private final EntityInsertionAdapter<Advert> advertInsertionAdapter;

  /**
   * Matches rows by the id key only, never by advertId.
   */
  private final EntityDeletionOrUpdateAdapter<Advert> advertDeletionAdapter;

  /**
   * Rewrites all ten columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Advert> advertUpdateAdapter;

  /**
   * Compiled once and shared. clearAll acquires it and releases it in finally, so the statement is
   * returned even if the delete throws.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only creates the adapter and statement objects. The public methods below decide when each one
   * runs.
   */
  public AdvertDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.advertInsertionAdapter = new EntityInsertionAdapter<Advert>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so an unsaved advert never writes the literal
        // key 0. Because of OR REPLACE, a nonzero id that already exists overwrites that row.
        return "INSERT OR REPLACE INTO `advert` (`id`,`type`,`url`,`picUrl`,`videoUrl`,`height`,`width`,`advertId`,`productId`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Advert value) {
        // Indexes are 1-based and must follow the column order of the INSERT: 1 id, 2 type, 3 url,
        // 4 picUrl, 5 videoUrl, 6 height, 7 width, 8 advertId, 9 productId, 10 userId.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        if (value.getPicUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPicUrl());
        }
        if (value.getVideoUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVideoUrl());
        }
        statement.bindLong(6, value.getHeight());
        statement.bindLong(7, value.getWidth());
        statement.bindLong(8, value.getAdvertId());
        if (value.getProductId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProductId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUserId());
        }
      }
    };
    // The deletion adapter binds only getId(). An Advert whose id is 0 was never saved with that
    // key, so deleting it matches no row.
    this.advertDeletionAdapter = new EntityDeletionOrUpdateAdapter<Advert>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `advert` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Advert value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.advertUpdateAdapter = new EntityDeletionOrUpdateAdapter<Advert>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure stop the statement and throw, which leaves the
        // caller's transaction unmarked and unwritten.
        return "UPDATE OR ABORT `advert` SET `id` = ?,`type` = ?,`url` = ?,`picUrl` = ?,`videoUrl` = ?,`height` = ?,`width` = ?,`advertId` = ?,`productId` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Advert value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType());
        if (value.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUrl());
        }
        if (value.getPicUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPicUrl());
        }
        if (value.getVideoUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getVideoUrl());
        }
        statement.bindLong(6, value.getHeight());
        statement.bindLong(7, value.getWidth());
        statement.bindLong(8, value.getAdvertId());
        if (value.getProductId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getProductId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUserId());
        }
        // The id is bound a second time as the WHERE key, after the ten SET values. For an Advert
        // with id 9 this runs SET `id` = 9 ... WHERE `id` = 9, so the key never changes. An id
        // that has no row updates nothing and raises no error.
        statement.bindLong(11, value.getId());
      }
    };
    // Has no WHERE clause and is used only by clearAll to remove every advert row.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM advert";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because all ten columns map straight to int or String, so no type
   * converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clearAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released after endTransaction, so the
    // pooled statement is freed on both success and failure.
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
   * All adverts are inserted in one transaction. If one row throws, none of the list is kept. A
   * row whose nonzero id already exists is replaced, not rejected.
   */
  @Override
  public void insertAll(List<? extends Advert> adverts) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.advertInsertionAdapter.insert(adverts);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * handle's row count is dropped, so a caller cannot tell an update that matched no row from one
   * that did.
   */
  @Override
  public void updateAdvert(Advert advert) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.advertUpdateAdapter.handle(advert);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes by the object's id alone. The other nine fields do not affect which row goes.
   */
  @Override
  public void deleteAdvert(Advert advert) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.advertDeletionAdapter.handle(advert);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Single-row form of insertAll. It returns nothing, so a key SQLite assigns for id 0 is not
   * reported back.
   */
  @Override
  public void insertAdvert(Advert advert) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.advertInsertionAdapter.insert(advert);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Observable<List<Advert>> observeAllAdverts() {
    // Reads every column with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM advert";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable runs the query on subscribe and runs it again after each committed change to
    // the advert table, for example after insertAll or clearAll. The false argument means the read
    // is not wrapped in a transaction.
    return RxRoom.createObservable(database, false, new String[] {"advert"}, new Callable<List<Advert>>() {
      @Override
      public List<Advert> call() throws Exception {
        // Runs once for each emission. The cursor is closed in finally, including when a column
        // lookup or getter throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query rather than once per row. A
          // missing column throws and ends the stream with an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAdvertId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Sized to the row count in advance. An empty table gives an empty list, not an error.
          final List<Advert> _result = new ArrayList<Advert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advert _item;
            _item = new Advert();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpAdvertId;
            _tmpAdvertId = _cursor.getInt(_cursorIndexOfAdvertId);
            _item.setAdvertId(_tmpAdvertId);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable is garbage collected, because every later
      // emission reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Advert> getAdvertById(final int advertId) {
    // Matches the advertId column, not the id key. For a row with id 3 and advertId 42,
    // getAdvertById(42) finds it, while getAdvertById(3) finds only a row whose advertId is 3.
    final String _sql = "SELECT * FROM advert WHERE advertId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound while the Single is built, so every subscription reads the same
    // advertId.
    _statement.bindLong(_argIndex, advertId);
    return RxRoom.createSingle(new Callable<Advert>() {
      @Override
      public Advert call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAdvertId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final Advert _result;
          // Only the first matching row is mapped. If several rows share one advertId, the rest
          // are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Advert();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            _result.setPicUrl(_tmpPicUrl);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result.setVideoUrl(_tmpVideoUrl);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _result.setHeight(_tmpHeight);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _result.setWidth(_tmpWidth);
            final int _tmpAdvertId;
            _tmpAdvertId = _cursor.getInt(_cursorIndexOfAdvertId);
            _result.setAdvertId(_tmpAdvertId);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _result.setProductId(_tmpProductId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
          } else {
            _result = null;
          }
          // No match surfaces as an EmptyResultSetException on the Single's error path, because a
          // Single cannot carry null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Held until garbage collection so that a later subscription can rerun the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same query and row mapping as observeAllAdverts, but emits once per subscription and
   * does not react to later table changes.
   */
  @Override
  public Single<List<Advert>> getAllAdverts() {
    final String _sql = "SELECT * FROM advert";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Advert>>() {
      @Override
      public List<Advert> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "picUrl");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAdvertId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Sized to the row count. If the table has no rows, the Single emits an empty list.
          final List<Advert> _result = new ArrayList<Advert>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advert _item;
            _item = new Advert();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpPicUrl;
            if (_cursor.isNull(_cursorIndexOfPicUrl)) {
              _tmpPicUrl = null;
            } else {
              _tmpPicUrl = _cursor.getString(_cursorIndexOfPicUrl);
            }
            _item.setPicUrl(_tmpPicUrl);
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _item.setVideoUrl(_tmpVideoUrl);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpAdvertId;
            _tmpAdvertId = _cursor.getInt(_cursorIndexOfAdvertId);
            _item.setAdvertId(_tmpAdvertId);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _item.setProductId(_tmpProductId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room only when this Callable is finalized, because the Single
      // may be subscribed more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
