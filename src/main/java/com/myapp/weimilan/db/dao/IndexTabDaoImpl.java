/*
 * Keeps index tab entries in the index_tab table through Room; each entry has an id plus nullable
 * name, title, url and path strings. Writes run inside a transaction that commits only when the
 * adapter or the shared DELETE returns normally. The same SELECT backs two readers. getAllIndexes
 * answers once per subscription, while observeAllIndexes stays subscribed and emits a new list
 * after every change to index_tab.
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

import com.myapp.weimilan.db.entity.IndexTab;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndexTabDaoImpl implements IndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IndexTab> __insertionAdapterOfIndexTab;

  private final EntityDeletionOrUpdateAdapter<IndexTab> __deletionAdapterOfIndexTab;

  private final EntityDeletionOrUpdateAdapter<IndexTab> __updateAdapterOfIndexTab;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public IndexTabDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndexTab = new EntityInsertionAdapter<IndexTab>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL on insert in place of an id of 0. REPLACE overwrites an existing row
        // that conflicts on a unique key, so re-inserting a tab with id 4 replaces row 4.
        return "INSERT OR REPLACE INTO `index_tab` (`id`,`name`,`title`,`url`,`path`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndexTab value) {
        // Positions 1 to 5 follow the column list in createQuery. All four strings are checked so
        // that a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
      }
    };
    this.__deletionAdapterOfIndexTab = new EntityDeletionOrUpdateAdapter<IndexTab>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the tab's other fields do not affect which row is removed.
        return "DELETE FROM `index_tab` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndexTab value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIndexTab = new EntityDeletionOrUpdateAdapter<IndexTab>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes a constraint violation throw, and the caller's transaction then rolls back.
        return "UPDATE OR ABORT `index_tab` SET `id` = ?,`name` = ?,`title` = ?,`url` = ?,`path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndexTab value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        // Position 6 repeats the id for the WHERE clause, so the row keeps its id, and an id with
        // no row updates nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM index_tab";
        return _query;
      }
    };
  }

  // The list is empty because every column is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<? extends IndexTab> indexes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any tab fails, none are kept.
      __insertionAdapterOfIndexTab.insert(indexes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIndex(IndexTab index) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row insert that follows the same REPLACE rule as insertAll.
      __insertionAdapterOfIndexTab.insert(index);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIndexTab(IndexTab index) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A tab whose id matches no row is ignored without error.
      __deletionAdapterOfIndexTab.handle(index);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIndex(IndexTab index) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIndexTab.handle(index);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete fails.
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
  public Single<List<IndexTab>> getAllIndexes() {
    final String _sql = "SELECT * FROM index_tab";
    // The query takes no arguments; the statement is reused by every run and freed in finalize
    // once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the query on subscription and emits one list. An empty table gives an
    // empty list, not an error, and later table changes are not delivered.
    return RxRoom.createSingle(new Callable<List<IndexTab>>() {
      @Override
      public List<IndexTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name on each run; a missing column throws rather than
          // being misread.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          // The list is sized to the row count, so an empty table returns an empty list.
          final List<IndexTab> _result = new ArrayList<IndexTab>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IndexTab _item;
            _item = new IndexTab();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            // Each string column is null-checked so that a NULL cell becomes a null field instead
            // of being read with getString.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps a mapping failure from leaking the cursor.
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
  public Observable<List<IndexTab>> observeAllIndexes() {
    final String _sql = "SELECT * FROM index_tab";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing index_tab makes Room re-run call() and emit after each change to that table; after
    // clearAll, for example, subscribers receive an empty list.
    return RxRoom.createObservable(__db, false, new String[]{"index_tab"}, new Callable<List<IndexTab>>() {
      @Override
      public List<IndexTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final List<IndexTab> _result = new ArrayList<IndexTab>(_cursor.getCount());
          // The mapping matches getAllIndexes column for column, so both readers build the same
          // entries from the same table state.
          while(_cursor.moveToNext()) {
            final IndexTab _item;
            _item = new IndexTab();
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only here, so it lives as long as the Observable's callable.
        _statement.release();
      }
    });
  }
}
