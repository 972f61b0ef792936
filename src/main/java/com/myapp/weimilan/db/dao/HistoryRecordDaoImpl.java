/*
 * Stores history records in the history_record table through Room; each record has an id, an int
 * type and an optional timestamp. Every write method follows one pattern: check for a suspending
 * transaction, begin, run an adapter or the shared clear statement, mark success, and end in
 * finally so that a failure rolls back. observeAllRecords emits the whole table again after each
 * change to history_record. getRecordByGoodsId is a one-shot lookup of the first row whose type
 * equals the given int, and it fails when no row matches.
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

import com.myapp.weimilan.db.entity.HistoryRecord;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryRecordDaoImpl implements HistoryRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;

  private final EntityDeletionOrUpdateAdapter<HistoryRecord> __deletionAdapterOfHistoryRecord;

  private final EntityDeletionOrUpdateAdapter<HistoryRecord> __updateAdapterOfHistoryRecord;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public HistoryRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL in place of an id of 0. REPLACE overwrites a row with the same unique
        // key instead of failing.
        return "INSERT OR REPLACE INTO `history_record` (`id`,`type`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // timestamp is a nullable Long, so a missing value is written as SQL NULL instead of being
        // unboxed.
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
      }
    };
    this.__deletionAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // Rows match on id alone; an id with no row leaves the table unchanged.
        return "DELETE FROM `history_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHistoryRecord = new EntityDeletionOrUpdateAdapter<HistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // ABORT turns a constraint violation into an exception, and the caller's transaction then
        // rolls back.
        return "UPDATE OR ABORT `history_record` SET `id` = ?,`type` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimestamp());
        }
        // WHERE uses the same id as the SET clause, so a record keeps its id; for example, id 7
        // updates only row 7.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history_record";
        return _query;
      }
    };
  }

  // The list is empty because id, type and timestamp map to int and Long without converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertRecord(HistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryRecord.insert(record);
      // This mark is reached only if the insert returns normally; otherwise endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends HistoryRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any record discards them all.
      __insertionAdapterOfHistoryRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(HistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(HistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistoryRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction begins and given back in finally after it
    // ends, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<HistoryRecord>> observeAllRecords() {
    final String _sql = "SELECT * FROM history_record";
    // The statement is acquired once and reused for every emission; finalize releases it once the
    // callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because history_record is watched, any committed change to that table, including clearAll,
    // triggers a new list. false means the query runs outside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"history_record"}, new Callable<List<HistoryRecord>>() {
      @Override
      public List<HistoryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<HistoryRecord> _result = new ArrayList<HistoryRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryRecord _item;
            _item = new HistoryRecord();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Long _tmpTimestamp;
            // A NULL cell is read back as a null Long, so a record saved without a timestamp comes
            // back as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item.setTimestamp(_tmpTimestamp);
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
  public Single<HistoryRecord> getRecordByGoodsId(int id) {
    // The argument is compared with the type column, not id. LIMIT 1 keeps a single row when
    // several share that type, and with no ORDER BY, which row comes first is not fixed.
    final String _sql = "SELECT * FROM history_record WHERE type=? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, before anyone subscribes, so every subscription reuses this same
    // value.
    _statement.bindLong(_argIndex, id);
    // createSingle takes no table list, so this result is not re-emitted when the table changes.
    return RxRoom.createSingle(new Callable<HistoryRecord>() {
      @Override
      public HistoryRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final HistoryRecord _result;
          // moveToFirst returns false when there are no rows, which leaves _result null.
          if(_cursor.moveToFirst()) {
            _result = new HistoryRecord();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty result becomes an EmptyResultSetException, which reaches subscribers as an
            // error instead of a null value; for example, calling with 3 when no row has type 3.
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
}
