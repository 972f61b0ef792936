/*
 * Stores UserInfo2 records in the user_info table and reads them back as RxJava streams, all
 * through the Room database handle passed to the constructor. The constructor prepares an
 * insert-or-replace adapter, an update adapter keyed on userId and a shared delete-all statement.
 * Each write method opens and closes its own transaction around one of them. Reads match the 23
 * user_info columns to UserInfo2 setters by column name. observeAllUsers emits the whole table
 * again after each change Room reports on user_info, while getUserById reads one row per
 * subscription and fails with EmptyResultSetException when no row matches.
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

import com.myapp.weimilan.db.entity.UserInfo2;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserInfoDao with only final fields, all assigned in the constructor and never
 * reassigned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDaoImpl implements UserInfoDao {
  // Database that runs every statement below; its transaction calls bracket each write method.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so saving a user whose userId already exists overwrites every
  // column of that row.
  private final EntityInsertionAdapter<UserInfo2> __insertionAdapterOfUserInfo2;

  // Updates the row matched by userId; under OR ABORT a constraint failure stops the statement.
  private final EntityDeletionOrUpdateAdapter<UserInfo2> __updateAdapterOfUserInfo2;

  // Shared delete-all statement; clearAll is the only method that uses it, acquiring and releasing
  // it around each call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Binds all three statements to the same database. No SQL runs until a DAO method is called.
  public UserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo2 = new EntityInsertionAdapter<UserInfo2>(__db) {
      @Override
      public String createQuery() {
        // There are 23 columns and 23 placeholders, and only the first, userId, is wrapped in
        // nullif(?, 0). A userId of 0 therefore reaches the table as NULL, while any other userId
        // is written as given and replaces a conflicting row.
        return "INSERT OR REPLACE INTO `user_info` (`userId`,`loginName`,`name`,`headPicUrl`,`phone`,`qq`,`wechat`,`integralName`,`storeId`,`imgLevel`,`levelWidth`,`levelHeight`,`levelMsg`,`updateCount`,`fansTotal`,`shareTotal`,`noticeNum`,`integral`,`followedTotal`,`balance`,`favoriteTotal`,`shareUrl`,`levelUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo2 value) {
        // Bind positions are 1-based and follow the column list: 1 userId, 2 to 8 the text fields
        // loginName through integralName, 9 storeId, 10 imgLevel, 11 and 12 the level size, 13
        // levelMsg, 14 to 21 the counters, 22 shareUrl and 23 levelUrl.
        stmt.bindLong(1, value.getUserId());
        // Each String getter is checked for null and bound with bindNull instead, because these
        // text columns may hold NULL.
        if (value.getLoginName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHeadPicUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadPicUrl());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getQq() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQq());
        }
        if (value.getWechat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWechat());
        }
        if (value.getIntegralName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntegralName());
        }
        // storeId is a primitive read via bindLong with no null branch, so it always stores a
        // number, 0 included.
        stmt.bindLong(9, value.getStoreId());
        if (value.getImgLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgLevel());
        }
        // levelWidth and levelHeight are bound as plain numbers; an unset size on the entity is
        // written as whatever its getter returns, with no NULL case.
        stmt.bindLong(11, value.getLevelWidth());
        stmt.bindLong(12, value.getLevelHeight());
        if (value.getLevelMsg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLevelMsg());
        }
        // Positions 14 to 21 are numeric counters bound with bindLong. None of them has a null
        // branch, so the table never receives NULL for these fields from this adapter.
        stmt.bindLong(14, value.getUpdateCount());
        stmt.bindLong(15, value.getFansTotal());
        stmt.bindLong(16, value.getShareTotal());
        stmt.bindLong(17, value.getNoticeNum());
        stmt.bindLong(18, value.getIntegral());
        stmt.bindLong(19, value.getFollowedTotal());
        stmt.bindLong(20, value.getBalance());
        stmt.bindLong(21, value.getFavoriteTotal());
        // The last two positions are the optional URL strings, null-checked like the earlier text
        // fields.
        if (value.getShareUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareUrl());
        }
        if (value.getLevelUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLevelUrl());
        }
      }
    };
    this.__updateAdapterOfUserInfo2 = new EntityDeletionOrUpdateAdapter<UserInfo2>(__db) {
      @Override
      public String createQuery() {
        // There are 24 placeholders: 23 for SET in insert order, then userId once more for the
        // WHERE clause. Because SET also writes userId, a matched row keeps the same key.
        return "UPDATE OR ABORT `user_info` SET `userId` = ?,`loginName` = ?,`name` = ?,`headPicUrl` = ?,`phone` = ?,`qq` = ?,`wechat` = ?,`integralName` = ?,`storeId` = ?,`imgLevel` = ?,`levelWidth` = ?,`levelHeight` = ?,`levelMsg` = ?,`updateCount` = ?,`fansTotal` = ?,`shareTotal` = ?,`noticeNum` = ?,`integral` = ?,`followedTotal` = ?,`balance` = ?,`favoriteTotal` = ?,`shareUrl` = ?,`levelUrl` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo2 value) {
        // Positions 1 to 23 repeat the insert binding exactly. A column change must be made in
        // both adapters and in every read mapping.
        stmt.bindLong(1, value.getUserId());
        if (value.getLoginName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHeadPicUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeadPicUrl());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getQq() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQq());
        }
        if (value.getWechat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWechat());
        }
        if (value.getIntegralName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntegralName());
        }
        stmt.bindLong(9, value.getStoreId());
        if (value.getImgLevel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgLevel());
        }
        stmt.bindLong(11, value.getLevelWidth());
        stmt.bindLong(12, value.getLevelHeight());
        if (value.getLevelMsg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLevelMsg());
        }
        stmt.bindLong(14, value.getUpdateCount());
        stmt.bindLong(15, value.getFansTotal());
        stmt.bindLong(16, value.getShareTotal());
        stmt.bindLong(17, value.getNoticeNum());
        stmt.bindLong(18, value.getIntegral());
        stmt.bindLong(19, value.getFollowedTotal());
        stmt.bindLong(20, value.getBalance());
        stmt.bindLong(21, value.getFavoriteTotal());
        if (value.getShareUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getShareUrl());
        }
        if (value.getLevelUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLevelUrl());
        }
        // Position 24 is the WHERE value. For example, a UserInfo2 with userId 42 updates only the
        // row whose userId is 42, and updates nothing when no such row exists.
        stmt.bindLong(24, value.getUserId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause and clears the whole table. Only clearAll uses it.
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  // Returns an empty list because all 23 columns map to long, int or String fields that need no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts every element in one transaction, so either the whole list is written or, on any
  // failure, none of it is. An empty list commits without changes.
  @Override
  public void insertAll(List<? extends UserInfo2> userInfo2) {
    // Room's check against calling this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo2.insert(userInfo2);
      // Marks the transaction successful only after every insert returned; the finally block then
      // commits it, or rolls it back if this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves one user through the same replace-on-conflict adapter as insertAll. Calling it again
  // with the same non-zero userId overwrites the stored row rather than adding a second one.
  @Override
  public void insertUser(UserInfo2 userInfo2) {
    // The same suspending-transaction guard as every other write here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo2.insert(userInfo2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all 23 columns of the row whose userId matches. A userId that is absent from the
  // table changes nothing and raises no error, because the changed-row count is discarded.
  @Override
  public void updateUser(UserInfo2 userInfo2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs inside its own transaction, so a failure rolls back and leaves the table
      // unchanged.
      __updateAdapterOfUserInfo2.handle(userInfo2);
      // Reached only if handle did not throw, so endTransaction commits only a completed update.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties user_info in one transaction using the shared statement.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts, so the finally block can always release it, even if
    // beginTransaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause the statement removes every row; the count of deleted rows is not
      // used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is free for the next clearAll
      // whatever the outcome of this one.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Emits every user row on subscription and again whenever Room reports a write to user_info,
  // including writes from this DAO's own insert, update and clearAll. The false argument runs each
  // query outside a transaction.
  @Override
  public Observable<List<UserInfo2>> observeAllUsers() {
    final String _sql = "SELECT * FROM user_info";
    // Zero bind arguments. The same query object is reused for every re-query until finalize
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"user_info"}, new Callable<List<UserInfo2>>() {
      @Override
      public List<UserInfo2> call() throws Exception {
        // Passing false means the cursor is read without being copied. Passing null means the
        // query takes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 23 indexes are resolved by name before any row is read, so a renamed or missing
          // column fails at once with getColumnIndexOrThrow instead of halfway through the list.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHeadPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headPicUrl");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfWechat = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat");
          final int _cursorIndexOfIntegralName = CursorUtil.getColumnIndexOrThrow(_cursor, "integralName");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfImgLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "imgLevel");
          final int _cursorIndexOfLevelWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "levelWidth");
          final int _cursorIndexOfLevelHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "levelHeight");
          final int _cursorIndexOfLevelMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "levelMsg");
          final int _cursorIndexOfUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updateCount");
          final int _cursorIndexOfFansTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "fansTotal");
          final int _cursorIndexOfShareTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTotal");
          final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeNum");
          final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
          final int _cursorIndexOfFollowedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "followedTotal");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfFavoriteTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTotal");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfLevelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "levelUrl");
          // Sized to the row count; with no rows the loop never runs and an empty list is emitted
          // rather than null.
          final List<UserInfo2> _result = new ArrayList<UserInfo2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserInfo2 _item;
            _item = new UserInfo2();
            // userId is read with getLong to match the long the entity holds and the bindLong used
            // when writing it.
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpLoginName;
            // Each text column is tested with isNull before getString, so a NULL stored by the
            // insert adapter comes back as null on the entity.
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
              _tmpLoginName = null;
            } else {
              _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
            }
            _item.setLoginName(_tmpLoginName);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpHeadPicUrl;
            if (_cursor.isNull(_cursorIndexOfHeadPicUrl)) {
              _tmpHeadPicUrl = null;
            } else {
              _tmpHeadPicUrl = _cursor.getString(_cursorIndexOfHeadPicUrl);
            }
            _item.setHeadPicUrl(_tmpHeadPicUrl);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _item.setPhone(_tmpPhone);
            final String _tmpQq;
            if (_cursor.isNull(_cursorIndexOfQq)) {
              _tmpQq = null;
            } else {
              _tmpQq = _cursor.getString(_cursorIndexOfQq);
            }
            _item.setQq(_tmpQq);
            final String _tmpWechat;
            if (_cursor.isNull(_cursorIndexOfWechat)) {
              _tmpWechat = null;
            } else {
              _tmpWechat = _cursor.getString(_cursorIndexOfWechat);
            }
            _item.setWechat(_tmpWechat);
            final String _tmpIntegralName;
            if (_cursor.isNull(_cursorIndexOfIntegralName)) {
              _tmpIntegralName = null;
            } else {
              _tmpIntegralName = _cursor.getString(_cursorIndexOfIntegralName);
            }
            _item.setIntegralName(_tmpIntegralName);
            // storeId and the other numeric columns are read with getInt and have no null branch,
            // matching their int setters.
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            _item.setStoreId(_tmpStoreId);
            final String _tmpImgLevel;
            if (_cursor.isNull(_cursorIndexOfImgLevel)) {
              _tmpImgLevel = null;
            } else {
              _tmpImgLevel = _cursor.getString(_cursorIndexOfImgLevel);
            }
            _item.setImgLevel(_tmpImgLevel);
            final int _tmpLevelWidth;
            _tmpLevelWidth = _cursor.getInt(_cursorIndexOfLevelWidth);
            _item.setLevelWidth(_tmpLevelWidth);
            final int _tmpLevelHeight;
            _tmpLevelHeight = _cursor.getInt(_cursorIndexOfLevelHeight);
            _item.setLevelHeight(_tmpLevelHeight);
            final String _tmpLevelMsg;
            if (_cursor.isNull(_cursorIndexOfLevelMsg)) {
              _tmpLevelMsg = null;
            } else {
              _tmpLevelMsg = _cursor.getString(_cursorIndexOfLevelMsg);
            }
            _item.setLevelMsg(_tmpLevelMsg);
            final int _tmpUpdateCount;
            _tmpUpdateCount = _cursor.getInt(_cursorIndexOfUpdateCount);
            _item.setUpdateCount(_tmpUpdateCount);
            final int _tmpFansTotal;
            _tmpFansTotal = _cursor.getInt(_cursorIndexOfFansTotal);
            _item.setFansTotal(_tmpFansTotal);
            final int _tmpShareTotal;
            _tmpShareTotal = _cursor.getInt(_cursorIndexOfShareTotal);
            _item.setShareTotal(_tmpShareTotal);
            final int _tmpNoticeNum;
            _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
            _item.setNoticeNum(_tmpNoticeNum);
            final int _tmpIntegral;
            _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
            _item.setIntegral(_tmpIntegral);
            final int _tmpFollowedTotal;
            _tmpFollowedTotal = _cursor.getInt(_cursorIndexOfFollowedTotal);
            _item.setFollowedTotal(_tmpFollowedTotal);
            final int _tmpBalance;
            _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final int _tmpFavoriteTotal;
            _tmpFavoriteTotal = _cursor.getInt(_cursorIndexOfFavoriteTotal);
            _item.setFavoriteTotal(_tmpFavoriteTotal);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            _item.setShareUrl(_tmpShareUrl);
            final String _tmpLevelUrl;
            if (_cursor.isNull(_cursorIndexOfLevelUrl)) {
              _tmpLevelUrl = null;
            } else {
              _tmpLevelUrl = _cursor.getString(_cursorIndexOfLevelUrl);
            }
            _item.setLevelUrl(_tmpLevelUrl);
            _result.add(_item);
          }
          // One UserInfo2 per row, in the order the cursor returns them, since SELECT * here has
          // no ORDER BY.
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      // Keeps the query alive for every re-query and returns it to Room's pool only when the
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads at most one user with the given id, once for each subscription to the returned Single.
  @Override
  public Single<UserInfo2> getUserById(int userId) {
    // LIMIT 1 stops the scan after the first matching row, so at most one user is mapped.
    final String _sql = "SELECT * FROM user_info WHERE userId=? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, before createSingle, so every subscription queries the same id. For
    // example, getUserById(42) binds 42 at position 1, and a later subscription still looks up 42.
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createSingle(new Callable<UserInfo2>() {
      @Override
      public UserInfo2 call() throws Exception {
        // The query runs on subscription, not when getUserById is called, so it sees the table as
        // it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name exactly as in observeAllUsers; both mappings must change
          // together when the entity gains a column.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHeadPicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headPicUrl");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfQq = CursorUtil.getColumnIndexOrThrow(_cursor, "qq");
          final int _cursorIndexOfWechat = CursorUtil.getColumnIndexOrThrow(_cursor, "wechat");
          final int _cursorIndexOfIntegralName = CursorUtil.getColumnIndexOrThrow(_cursor, "integralName");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfImgLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "imgLevel");
          final int _cursorIndexOfLevelWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "levelWidth");
          final int _cursorIndexOfLevelHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "levelHeight");
          final int _cursorIndexOfLevelMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "levelMsg");
          final int _cursorIndexOfUpdateCount = CursorUtil.getColumnIndexOrThrow(_cursor, "updateCount");
          final int _cursorIndexOfFansTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "fansTotal");
          final int _cursorIndexOfShareTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "shareTotal");
          final int _cursorIndexOfNoticeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeNum");
          final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
          final int _cursorIndexOfFollowedTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "followedTotal");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfFavoriteTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTotal");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfLevelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "levelUrl");
          final UserInfo2 _result;
          // moveToFirst returns false on an empty cursor, which takes the else branch and leaves
          // _result null.
          if(_cursor.moveToFirst()) {
            _result = new UserInfo2();
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLoginName;
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
              _tmpLoginName = null;
            } else {
              _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
            }
            _result.setLoginName(_tmpLoginName);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpHeadPicUrl;
            if (_cursor.isNull(_cursorIndexOfHeadPicUrl)) {
              _tmpHeadPicUrl = null;
            } else {
              _tmpHeadPicUrl = _cursor.getString(_cursorIndexOfHeadPicUrl);
            }
            _result.setHeadPicUrl(_tmpHeadPicUrl);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmpQq;
            if (_cursor.isNull(_cursorIndexOfQq)) {
              _tmpQq = null;
            } else {
              _tmpQq = _cursor.getString(_cursorIndexOfQq);
            }
            _result.setQq(_tmpQq);
            final String _tmpWechat;
            if (_cursor.isNull(_cursorIndexOfWechat)) {
              _tmpWechat = null;
            } else {
              _tmpWechat = _cursor.getString(_cursorIndexOfWechat);
            }
            _result.setWechat(_tmpWechat);
            final String _tmpIntegralName;
            if (_cursor.isNull(_cursorIndexOfIntegralName)) {
              _tmpIntegralName = null;
            } else {
              _tmpIntegralName = _cursor.getString(_cursorIndexOfIntegralName);
            }
            _result.setIntegralName(_tmpIntegralName);
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            _result.setStoreId(_tmpStoreId);
            final String _tmpImgLevel;
            if (_cursor.isNull(_cursorIndexOfImgLevel)) {
              _tmpImgLevel = null;
            } else {
              _tmpImgLevel = _cursor.getString(_cursorIndexOfImgLevel);
            }
            _result.setImgLevel(_tmpImgLevel);
            final int _tmpLevelWidth;
            _tmpLevelWidth = _cursor.getInt(_cursorIndexOfLevelWidth);
            _result.setLevelWidth(_tmpLevelWidth);
            final int _tmpLevelHeight;
            _tmpLevelHeight = _cursor.getInt(_cursorIndexOfLevelHeight);
            _result.setLevelHeight(_tmpLevelHeight);
            final String _tmpLevelMsg;
            if (_cursor.isNull(_cursorIndexOfLevelMsg)) {
              _tmpLevelMsg = null;
            } else {
              _tmpLevelMsg = _cursor.getString(_cursorIndexOfLevelMsg);
            }
            _result.setLevelMsg(_tmpLevelMsg);
            final int _tmpUpdateCount;
            _tmpUpdateCount = _cursor.getInt(_cursorIndexOfUpdateCount);
            _result.setUpdateCount(_tmpUpdateCount);
            final int _tmpFansTotal;
            _tmpFansTotal = _cursor.getInt(_cursorIndexOfFansTotal);
            _result.setFansTotal(_tmpFansTotal);
            final int _tmpShareTotal;
            _tmpShareTotal = _cursor.getInt(_cursorIndexOfShareTotal);
            _result.setShareTotal(_tmpShareTotal);
            final int _tmpNoticeNum;
            _tmpNoticeNum = _cursor.getInt(_cursorIndexOfNoticeNum);
            _result.setNoticeNum(_tmpNoticeNum);
            final int _tmpIntegral;
            _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
            _result.setIntegral(_tmpIntegral);
            final int _tmpFollowedTotal;
            _tmpFollowedTotal = _cursor.getInt(_cursorIndexOfFollowedTotal);
            _result.setFollowedTotal(_tmpFollowedTotal);
            final int _tmpBalance;
            _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
            _result.setBalance(_tmpBalance);
            final int _tmpFavoriteTotal;
            _tmpFavoriteTotal = _cursor.getInt(_cursorIndexOfFavoriteTotal);
            _result.setFavoriteTotal(_tmpFavoriteTotal);
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            _result.setShareUrl(_tmpShareUrl);
            final String _tmpLevelUrl;
            if (_cursor.isNull(_cursorIndexOfLevelUrl)) {
              _tmpLevelUrl = null;
            } else {
              _tmpLevelUrl = _cursor.getString(_cursorIndexOfLevelUrl);
            }
            _result.setLevelUrl(_tmpLevelUrl);
          } else {
            // Null here only marks "no row"; it never reaches the subscriber, because the check
            // below turns it into an error.
            _result = null;
          }
          // A missing user becomes an error, not a null value, because an RxJava Single cannot
          // emit null. Subscribers receive EmptyResultSetException with the SQL text in its
          // message.
          if (_result != null) {
            return _result;
          } else {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
        } finally {
          // Closed on every path, including the one that throws EmptyResultSetException just
          // above.
          _cursor.close();
        }
      }

      // Releases the bound query only when the callable is collected, so a Single that is
      // subscribed more than once keeps its bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
