/*
 * Stores UserScore objects in the user_score table of a Room database and reads them back, either
 * once or as RxJava streams. Writes go through four statement holders built once in the
 * constructor, and each public write method runs its holder inside its own transaction on the
 * calling thread. Reads bind the caller's argument into a pooled RoomSQLiteQuery and hand RxRoom a
 * callable that maps the cursor to UserScore objects. The three Observable reads name user_score,
 * so RxRoom re-runs them after writes to that table, while getScoreByUserId runs once per
 * subscription and fails when nothing matches. Every read maps the same 25 columns by name, and
 * inviteCode and overdueScoreString are the only fields read with a null check.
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

import com.myapp.weimilan.db.entity.UserScore;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The database and four statement holders are set once in the constructor and never reassigned.
 * Every call on this instance therefore reuses the same holders, and each write method relies on
 * __db for its transaction.
 */
@SuppressWarnings("unchecked")
public final class UserScoreDaoImpl implements UserScoreDao {
    /**
     * Every statement holder is created against this database, every query runs on it, and it
     * opens and closes the transaction around each write method.
     */
    private final RoomDatabase __db;

    /**
     * Shared by insertAll and insertScore. Its SQL inserts with OR REPLACE, so both methods
     * overwrite a clashing row instead of failing.
     */
    private final EntityInsertionAdapter<UserScore> __insertionAdapterOfUserScore;

    /**
     * Used only by deleteScore. It matches on id alone.
     */
    private final EntityDeletionOrUpdateAdapter<UserScore> __deletionAdapterOfUserScore;

    /**
     * Used only by updateScore. It rewrites every column of the row whose id matches.
     */
    private final EntityDeletionOrUpdateAdapter<UserScore> __updateAdapterOfUserScore;

    /**
     * Used only by clearAll. It holds one argument-free statement that empties the table.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Only stores the database and creates the four holders. No SQL runs here, so building the DAO
     * has no effect on stored data.
     */
    public UserScoreDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery() supplies the SQL and bind() binds one UserScore into it. The
        // two must agree on column count and order.
        this.__insertionAdapterOfUserScore = new EntityInsertionAdapter<UserScore>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) checks the first bound value, the id. An id of 0 is written as
                // NULL, and any other id, such as 7, is written as 7. With OR REPLACE, inserting a
                // UserScore whose id or other unique value clashes with an existing row replaces
                // that row. It does not raise a constraint error.
                return "INSERT OR REPLACE INTO `user_score` (`id`,`totalScore`,`signInLastScore`,`signInPerScore`,`signInScore`,`isSignIn`,`activeNum`,`activePerScore`,`alreadyActiveScore`,`shareScore`,`inviteScore`,`inviteNum`,`inviteActiveNum`,`inviteSumNum`,`inviteCode`,`receiveScore`,`receiveNum`,`receiveSumScore`,`bindPhoneScore`,`isEnableShare`,`overdueScore`,`overdueScoreString`,`overdueDay`,`lotting`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 25 placeholders by 1-based position in the same order as the column list
            // above, and the first one is the value nullif inspects. Each int getter is widened to
            // long by bindLong, so integer values keep their sign and size.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserScore value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTotalScore());
                stmt.bindLong(3, value.getSignInLastScore());
                stmt.bindLong(4, value.getSignInPerScore());
                stmt.bindLong(5, value.getSignInScore());
                stmt.bindLong(6, value.getIsSignIn());
                stmt.bindLong(7, value.getActiveNum());
                stmt.bindLong(8, value.getActivePerScore());
                stmt.bindLong(9, value.getAlreadyActiveScore());
                stmt.bindLong(10, value.getShareScore());
                stmt.bindLong(11, value.getInviteScore());
                stmt.bindLong(12, value.getInviteNum());
                stmt.bindLong(13, value.getInviteActiveNum());
                stmt.bindLong(14, value.getInviteSumNum());
                // inviteCode is one of two String columns. A null value is bound explicitly as SQL
                // NULL through bindNull and is never passed to bindString. A read then brings it
                // back as null through the isNull check.
                if (value.getInviteCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInviteCode());
                }
                stmt.bindLong(16, value.getReceiveScore());
                stmt.bindLong(17, value.getReceiveNum());
                stmt.bindLong(18, value.getReceiveSumScore());
                stmt.bindLong(19, value.getBindPhoneScore());
                stmt.bindLong(20, value.getIsEnableShare());
                stmt.bindLong(21, value.getOverdueScore());
                // Position 22 is the second String column. It uses the same null handling as
                // position 15, and the two positions must stay in step with the column list.
                if (value.getOverdueScoreString() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getOverdueScoreString());
                }
                stmt.bindLong(23, value.getOverdueDay());
                stmt.bindLong(24, value.getLotting());
                // userId is the 25th and last placeholder. Adding a column means extending both
                // the column list and this binding, keeping their orders identical.
                stmt.bindLong(25, value.getUserId());
            }
        };
        // Deletes by primary key value alone. Only getId() is read, so a UserScore with id 12
        // removes row 12 whatever its other fields hold.
        this.__deletionAdapterOfUserScore = new EntityDeletionOrUpdateAdapter<UserScore>(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is the id bound in bind() below. A UserScore whose id has
                // no row deletes nothing.
                return "DELETE FROM `user_score` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserScore value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The SQL has 26 placeholders: 25 in the SET list, in the same order as the insert, and
        // one more in the WHERE clause. Changing a column means changing three places together:
        // the SET list, the positions in bind(), and the insert adapter.
        this.__updateAdapterOfUserScore = new EntityDeletionOrUpdateAdapter<UserScore>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash stops this statement and the exception reaches
                // updateScore. There endTransaction runs without setTransactionSuccessful, so
                // nothing from the call is kept.
                return "UPDATE OR ABORT `user_score` SET `id` = ?,`totalScore` = ?,`signInLastScore` = ?,`signInPerScore` = ?,`signInScore` = ?,`isSignIn` = ?,`activeNum` = ?,`activePerScore` = ?,`alreadyActiveScore` = ?,`shareScore` = ?,`inviteScore` = ?,`inviteNum` = ?,`inviteActiveNum` = ?,`inviteSumNum` = ?,`inviteCode` = ?,`receiveScore` = ?,`receiveNum` = ?,`receiveSumScore` = ?,`bindPhoneScore` = ?,`isEnableShare` = ?,`overdueScore` = ?,`overdueScoreString` = ?,`overdueDay` = ?,`lotting` = ?,`userId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserScore value) {
                // Positions 1 to 25 match the insert binding one for one. Only the extra position
                // 26 differs.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTotalScore());
                stmt.bindLong(3, value.getSignInLastScore());
                stmt.bindLong(4, value.getSignInPerScore());
                stmt.bindLong(5, value.getSignInScore());
                stmt.bindLong(6, value.getIsSignIn());
                stmt.bindLong(7, value.getActiveNum());
                stmt.bindLong(8, value.getActivePerScore());
                stmt.bindLong(9, value.getAlreadyActiveScore());
                stmt.bindLong(10, value.getShareScore());
                stmt.bindLong(11, value.getInviteScore());
                stmt.bindLong(12, value.getInviteNum());
                stmt.bindLong(13, value.getInviteActiveNum());
                stmt.bindLong(14, value.getInviteSumNum());
                if (value.getInviteCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInviteCode());
                }
                stmt.bindLong(16, value.getReceiveScore());
                stmt.bindLong(17, value.getReceiveNum());
                stmt.bindLong(18, value.getReceiveSumScore());
                stmt.bindLong(19, value.getBindPhoneScore());
                stmt.bindLong(20, value.getIsEnableShare());
                stmt.bindLong(21, value.getOverdueScore());
                if (value.getOverdueScoreString() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getOverdueScoreString());
                }
                stmt.bindLong(23, value.getOverdueDay());
                stmt.bindLong(24, value.getLotting());
                stmt.bindLong(25, value.getUserId());
                // Position 26 feeds WHERE id = ?. SET id receives the same getId() value, so an
                // update never moves a row to a new key. If no row has that id, nothing changes
                // and no error is raised.
                stmt.bindLong(26, value.getId());
            }
        };
        // Holder for the clear-all statement. createQuery() is its only SQL and takes no arguments.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this removes the rows of every user, not just one.
                final String _query = "DELETE FROM user_score";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to an int or a String. No type
     * converter is involved in reading or writing this table.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clearAll() {
        // This is Room's guard against calling a blocking DAO method from inside a suspending
        // transaction. Every write method starts with it, before touching any statement.
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and is released in the finally
        // block. Every path out of this method therefore returns it to the holder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows is returned but discarded, so an already empty table
            // simply deletes 0 rows and this call still succeeds.
            _stmt.executeUpdateDelete();
            // This is reached only if the delete did not throw. Without it, endTransaction rolls
            // the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is handed back to the SharedSQLiteStatement holder after endTransaction(),
            // even when the delete threw. The next clearAll can then get one again.
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    /**
     * All rows are written in one transaction. If the third of five rows throws, endTransaction
     * rolls back the first two as well and the exception reaches the caller. An empty list
     * executes nothing and commits an empty transaction.
     */
    @Override
    public void insertAll(List<? extends UserScore> scores) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert(Iterable) reuses one prepared statement and calls bind() again for each row.
            // Each row therefore goes through the same OR REPLACE and nullif rules as insertScore.
            __insertionAdapterOfUserScore.insert(scores);
            // Commit is requested only after every row has been inserted. Any exception skips this
            // line, so the whole batch is discarded.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes one row in its own transaction. Because the SQL uses OR REPLACE, saving a UserScore
     * whose id is already stored overwrites that row, which makes this usable as an upsert.
     */
    @Override
    public void insertScore(UserScore score) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert runs inside the transaction so that a failure here skips
            // setTransactionSuccessful and leaves the table as it was.
            __insertionAdapterOfUserScore.insert(score);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a stream of one user's row. The userId is bound once below, so every re-query of
     * this Observable looks up the same user and cannot be pointed at another userId later.
     */
    @Override
    public Observable<UserScore> observeScoreByUserId(int userId) {
        // LIMIT 1 keeps only the first row if several rows share a userId. With no ORDER BY, which
        // row that is depends on SQLite.
        final String _sql = "SELECT * FROM user_score WHERE userId=? COLLATE NOCASE LIMIT 1";
        // acquire(_sql, 1) takes a query object with room for one bound argument. That object
        // stays owned by the callable below until its finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int userId is widened to long and bound at position 1, the only placeholder in the
        // SQL.
        _statement.bindLong(_argIndex, userId);
        // false means each run of call() is not wrapped in a transaction. The table-name array
        // makes RxRoom run call() again after writes to user_score, for example after insertScore,
        // updateScore or clearAll, so subscribers see fresh data.
        return RxRoom.createObservable(__db, false, new String[]{"user_score"}, new Callable<UserScore>() {
            @Override
            public UserScore call() throws Exception {
                // Runs the bound statement on __db. false asks for the cursor as is, without
                // copying it, and null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the result does not depend on the column
                    // order that SELECT * returns. A missing column makes getColumnIndexOrThrow
                    // throw before any row is read, and the finally block still closes the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfSignInLastScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLastScore");
                    final int _cursorIndexOfSignInPerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInPerScore");
                    final int _cursorIndexOfSignInScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInScore");
                    final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
                    final int _cursorIndexOfActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeNum");
                    final int _cursorIndexOfActivePerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activePerScore");
                    final int _cursorIndexOfAlreadyActiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyActiveScore");
                    final int _cursorIndexOfShareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "shareScore");
                    final int _cursorIndexOfInviteScore = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteScore");
                    final int _cursorIndexOfInviteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteNum");
                    final int _cursorIndexOfInviteActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteActiveNum");
                    final int _cursorIndexOfInviteSumNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSumNum");
                    final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
                    final int _cursorIndexOfReceiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveScore");
                    final int _cursorIndexOfReceiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveNum");
                    final int _cursorIndexOfReceiveSumScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveSumScore");
                    final int _cursorIndexOfBindPhoneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bindPhoneScore");
                    final int _cursorIndexOfIsEnableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableShare");
                    final int _cursorIndexOfOverdueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScore");
                    final int _cursorIndexOfOverdueScoreString = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScoreString");
                    final int _cursorIndexOfOverdueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueDay");
                    final int _cursorIndexOfLotting = CursorUtil.getColumnIndexOrThrow(_cursor, "lotting");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final UserScore _result;
                    // moveToFirst returns false on an empty result, which leaves _result null.
                    // With LIMIT 1 there is never a second row, so only the first row is read.
                    if (_cursor.moveToFirst()) {
                        _result = new UserScore();
                        final int _tmpId;
                        // Each int column is read with getInt into a temporary and passed to its
                        // setter, one field after another, in the same order as the column list.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpTotalScore;
                        _tmpTotalScore = _cursor.getInt(_cursorIndexOfTotalScore);
                        _result.setTotalScore(_tmpTotalScore);
                        final int _tmpSignInLastScore;
                        _tmpSignInLastScore = _cursor.getInt(_cursorIndexOfSignInLastScore);
                        _result.setSignInLastScore(_tmpSignInLastScore);
                        final int _tmpSignInPerScore;
                        _tmpSignInPerScore = _cursor.getInt(_cursorIndexOfSignInPerScore);
                        _result.setSignInPerScore(_tmpSignInPerScore);
                        final int _tmpSignInScore;
                        _tmpSignInScore = _cursor.getInt(_cursorIndexOfSignInScore);
                        _result.setSignInScore(_tmpSignInScore);
                        final int _tmpIsSignIn;
                        _tmpIsSignIn = _cursor.getInt(_cursorIndexOfIsSignIn);
                        _result.setIsSignIn(_tmpIsSignIn);
                        final int _tmpActiveNum;
                        _tmpActiveNum = _cursor.getInt(_cursorIndexOfActiveNum);
                        _result.setActiveNum(_tmpActiveNum);
                        final int _tmpActivePerScore;
                        _tmpActivePerScore = _cursor.getInt(_cursorIndexOfActivePerScore);
                        _result.setActivePerScore(_tmpActivePerScore);
                        final int _tmpAlreadyActiveScore;
                        _tmpAlreadyActiveScore = _cursor.getInt(_cursorIndexOfAlreadyActiveScore);
                        _result.setAlreadyActiveScore(_tmpAlreadyActiveScore);
                        final int _tmpShareScore;
                        _tmpShareScore = _cursor.getInt(_cursorIndexOfShareScore);
                        _result.setShareScore(_tmpShareScore);
                        final int _tmpInviteScore;
                        _tmpInviteScore = _cursor.getInt(_cursorIndexOfInviteScore);
                        _result.setInviteScore(_tmpInviteScore);
                        final int _tmpInviteNum;
                        _tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
                        _result.setInviteNum(_tmpInviteNum);
                        final int _tmpInviteActiveNum;
                        _tmpInviteActiveNum = _cursor.getInt(_cursorIndexOfInviteActiveNum);
                        _result.setInviteActiveNum(_tmpInviteActiveNum);
                        final int _tmpInviteSumNum;
                        _tmpInviteSumNum = _cursor.getInt(_cursorIndexOfInviteSumNum);
                        _result.setInviteSumNum(_tmpInviteSumNum);
                        final String _tmpInviteCode;
                        // An SQL NULL is mapped to a Java null through isNull instead of going
                        // through getString. A stored NULL therefore round-trips exactly.
                        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                            _tmpInviteCode = null;
                        } else {
                            _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                        }
                        _result.setInviteCode(_tmpInviteCode);
                        final int _tmpReceiveScore;
                        _tmpReceiveScore = _cursor.getInt(_cursorIndexOfReceiveScore);
                        _result.setReceiveScore(_tmpReceiveScore);
                        final int _tmpReceiveNum;
                        _tmpReceiveNum = _cursor.getInt(_cursorIndexOfReceiveNum);
                        _result.setReceiveNum(_tmpReceiveNum);
                        final int _tmpReceiveSumScore;
                        _tmpReceiveSumScore = _cursor.getInt(_cursorIndexOfReceiveSumScore);
                        _result.setReceiveSumScore(_tmpReceiveSumScore);
                        final int _tmpBindPhoneScore;
                        _tmpBindPhoneScore = _cursor.getInt(_cursorIndexOfBindPhoneScore);
                        _result.setBindPhoneScore(_tmpBindPhoneScore);
                        final int _tmpIsEnableShare;
                        _tmpIsEnableShare = _cursor.getInt(_cursorIndexOfIsEnableShare);
                        _result.setIsEnableShare(_tmpIsEnableShare);
                        final int _tmpOverdueScore;
                        _tmpOverdueScore = _cursor.getInt(_cursorIndexOfOverdueScore);
                        _result.setOverdueScore(_tmpOverdueScore);
                        final String _tmpOverdueScoreString;
                        if (_cursor.isNull(_cursorIndexOfOverdueScoreString)) {
                            _tmpOverdueScoreString = null;
                        } else {
                            _tmpOverdueScoreString = _cursor.getString(_cursorIndexOfOverdueScoreString);
                        }
                        _result.setOverdueScoreString(_tmpOverdueScoreString);
                        final int _tmpOverdueDay;
                        _tmpOverdueDay = _cursor.getInt(_cursorIndexOfOverdueDay);
                        _result.setOverdueDay(_tmpOverdueDay);
                        final int _tmpLotting;
                        _tmpLotting = _cursor.getInt(_cursorIndexOfLotting);
                        _result.setLotting(_tmpLotting);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                    } else {
                        // When the user has no row, call() returns null rather than throwing. This
                        // differs from getScoreByUserId, which turns the same case into an
                        // exception.
                        _result = null;
                    }
                    // The returned object is fresh on every run, so a subscriber holding an
                    // earlier emission is not affected by later re-queries.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a column lookup or a
                    // getter throws. Repeated re-queries therefore do not leave cursors open.
                    _cursor.close();
                }
            }

            // The statement bound in the enclosing method lives as long as this callable.
            // release() is called on it only from finalize, not after each call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the update adapter in its own transaction. A constraint failure, or any other exception
     * from handle(), skips the commit and rolls the update back before the exception reaches the
     * caller.
     */
    @Override
    public void updateScore(UserScore score) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() returns the number of rows changed, which is discarded here. The caller
            // cannot tell whether a row with that id existed.
            __updateAdapterOfUserScore.handle(score);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals score's id, in its own transaction. An id that matches no
     * row deletes nothing and does not throw.
     */
    @Override
    public void deleteScore(UserScore score) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only the id of the passed object is used. Its other fields may differ from the
            // stored row without affecting the delete.
            __deletionAdapterOfUserScore.handle(score);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a stream of the whole table, re-read after writes to user_score. There is no WHERE
     * clause, so rows of every user are included in each list.
     */
    @Override
    public Observable<List<UserScore>> observeAllScores() {
        final String _sql = "SELECT * FROM user_score";
        // Zero arguments, since the SQL has no placeholder. Nothing is bound before handing the
        // query to RxRoom.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same observation setup as the single-row reads: no transaction per run, and
        // re-runs driven by writes to user_score.
        return RxRoom.createObservable(__db, false, new String[]{"user_score"}, new Callable<List<UserScore>>() {
            @Override
            public List<UserScore> call() throws Exception {
                // Each run opens a new cursor over the full table. Large tables are read
                // completely on every change.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The same name-based lookups as the single-row reads are done once per run,
                    // before the loop, so each row reuses the indexes.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfSignInLastScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLastScore");
                    final int _cursorIndexOfSignInPerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInPerScore");
                    final int _cursorIndexOfSignInScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInScore");
                    final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
                    final int _cursorIndexOfActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeNum");
                    final int _cursorIndexOfActivePerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activePerScore");
                    final int _cursorIndexOfAlreadyActiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyActiveScore");
                    final int _cursorIndexOfShareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "shareScore");
                    final int _cursorIndexOfInviteScore = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteScore");
                    final int _cursorIndexOfInviteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteNum");
                    final int _cursorIndexOfInviteActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteActiveNum");
                    final int _cursorIndexOfInviteSumNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSumNum");
                    final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
                    final int _cursorIndexOfReceiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveScore");
                    final int _cursorIndexOfReceiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveNum");
                    final int _cursorIndexOfReceiveSumScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveSumScore");
                    final int _cursorIndexOfBindPhoneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bindPhoneScore");
                    final int _cursorIndexOfIsEnableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableShare");
                    final int _cursorIndexOfOverdueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScore");
                    final int _cursorIndexOfOverdueScoreString = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScoreString");
                    final int _cursorIndexOfOverdueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueDay");
                    final int _cursorIndexOfLotting = CursorUtil.getColumnIndexOrThrow(_cursor, "lotting");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    // The list is sized from getCount up front. An empty table yields an empty
                    // list, never null, so subscribers always receive a value.
                    final List<UserScore> _result = new ArrayList<UserScore>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once. With no ORDER BY, the list order is whatever SQLite returns.
                    while (_cursor.moveToNext()) {
                        final UserScore _item;
                        // Each row gets a fresh UserScore, so no two list entries share an object.
                        _item = new UserScore();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpTotalScore;
                        _tmpTotalScore = _cursor.getInt(_cursorIndexOfTotalScore);
                        _item.setTotalScore(_tmpTotalScore);
                        final int _tmpSignInLastScore;
                        _tmpSignInLastScore = _cursor.getInt(_cursorIndexOfSignInLastScore);
                        _item.setSignInLastScore(_tmpSignInLastScore);
                        final int _tmpSignInPerScore;
                        _tmpSignInPerScore = _cursor.getInt(_cursorIndexOfSignInPerScore);
                        _item.setSignInPerScore(_tmpSignInPerScore);
                        final int _tmpSignInScore;
                        _tmpSignInScore = _cursor.getInt(_cursorIndexOfSignInScore);
                        _item.setSignInScore(_tmpSignInScore);
                        final int _tmpIsSignIn;
                        _tmpIsSignIn = _cursor.getInt(_cursorIndexOfIsSignIn);
                        _item.setIsSignIn(_tmpIsSignIn);
                        final int _tmpActiveNum;
                        _tmpActiveNum = _cursor.getInt(_cursorIndexOfActiveNum);
                        _item.setActiveNum(_tmpActiveNum);
                        final int _tmpActivePerScore;
                        _tmpActivePerScore = _cursor.getInt(_cursorIndexOfActivePerScore);
                        _item.setActivePerScore(_tmpActivePerScore);
                        final int _tmpAlreadyActiveScore;
                        _tmpAlreadyActiveScore = _cursor.getInt(_cursorIndexOfAlreadyActiveScore);
                        _item.setAlreadyActiveScore(_tmpAlreadyActiveScore);
                        final int _tmpShareScore;
                        _tmpShareScore = _cursor.getInt(_cursorIndexOfShareScore);
                        _item.setShareScore(_tmpShareScore);
                        final int _tmpInviteScore;
                        _tmpInviteScore = _cursor.getInt(_cursorIndexOfInviteScore);
                        _item.setInviteScore(_tmpInviteScore);
                        final int _tmpInviteNum;
                        _tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
                        _item.setInviteNum(_tmpInviteNum);
                        final int _tmpInviteActiveNum;
                        _tmpInviteActiveNum = _cursor.getInt(_cursorIndexOfInviteActiveNum);
                        _item.setInviteActiveNum(_tmpInviteActiveNum);
                        final int _tmpInviteSumNum;
                        _tmpInviteSumNum = _cursor.getInt(_cursorIndexOfInviteSumNum);
                        _item.setInviteSumNum(_tmpInviteSumNum);
                        final String _tmpInviteCode;
                        // Same null rule as the single-row mapping: SQL NULL in inviteCode becomes
                        // a null field.
                        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                            _tmpInviteCode = null;
                        } else {
                            _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                        }
                        _item.setInviteCode(_tmpInviteCode);
                        final int _tmpReceiveScore;
                        _tmpReceiveScore = _cursor.getInt(_cursorIndexOfReceiveScore);
                        _item.setReceiveScore(_tmpReceiveScore);
                        final int _tmpReceiveNum;
                        _tmpReceiveNum = _cursor.getInt(_cursorIndexOfReceiveNum);
                        _item.setReceiveNum(_tmpReceiveNum);
                        final int _tmpReceiveSumScore;
                        _tmpReceiveSumScore = _cursor.getInt(_cursorIndexOfReceiveSumScore);
                        _item.setReceiveSumScore(_tmpReceiveSumScore);
                        final int _tmpBindPhoneScore;
                        _tmpBindPhoneScore = _cursor.getInt(_cursorIndexOfBindPhoneScore);
                        _item.setBindPhoneScore(_tmpBindPhoneScore);
                        final int _tmpIsEnableShare;
                        _tmpIsEnableShare = _cursor.getInt(_cursorIndexOfIsEnableShare);
                        _item.setIsEnableShare(_tmpIsEnableShare);
                        final int _tmpOverdueScore;
                        _tmpOverdueScore = _cursor.getInt(_cursorIndexOfOverdueScore);
                        _item.setOverdueScore(_tmpOverdueScore);
                        final String _tmpOverdueScoreString;
                        if (_cursor.isNull(_cursorIndexOfOverdueScoreString)) {
                            _tmpOverdueScoreString = null;
                        } else {
                            _tmpOverdueScoreString = _cursor.getString(_cursorIndexOfOverdueScoreString);
                        }
                        _item.setOverdueScoreString(_tmpOverdueScoreString);
                        final int _tmpOverdueDay;
                        _tmpOverdueDay = _cursor.getInt(_cursorIndexOfOverdueDay);
                        _item.setOverdueDay(_tmpOverdueDay);
                        final int _tmpLotting;
                        _tmpLotting = _cursor.getInt(_cursorIndexOfLotting);
                        _item.setLotting(_tmpLotting);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        // The item is added only after all 25 fields are set, so the list never
                        // holds a half-filled entry.
                        _result.add(_item);
                    }
                    // Returns a new list on every run, so an earlier emission is never changed by
                    // a later one.
                    return _result;
                } finally {
                    // Closed in finally, so an exception partway through the loop does not leave
                    // the cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns this zero-argument query to its pool under the same lifetime rule as the
                // other reads.
                _statement.release();
            }
        });
    }

    /**
     * A one-shot read. Each subscription runs call() once, and the Single does not follow later
     * changes to user_score. Use observeScoreByUserId to track updates.
     */
    @Override
    public Single<UserScore> getScoreByUserId(int userId) {
        // The same SQL as observeScoreByUserId, so the same LIMIT 1 rule applies when several rows
        // share a userId.
        final String _sql = "SELECT * FROM user_score WHERE userId=? COLLATE NOCASE LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The userId is fixed at this point. Subscribing twice to the returned Single queries the
        // same user twice.
        _statement.bindLong(_argIndex, userId);
        // This is the only query built with RxRoom.createSingle and without the table-name array. Its
        // callable is otherwise the same mapping as observeScoreByUserId, apart from the throw on an
        // empty result.
        return RxRoom.createSingle(new Callable<UserScore>() {
            @Override
            public UserScore call() throws Exception {
                // Runs on whichever thread subscribes, since createSingle is given no scheduler
                // here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfSignInLastScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLastScore");
                    final int _cursorIndexOfSignInPerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInPerScore");
                    final int _cursorIndexOfSignInScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInScore");
                    final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
                    final int _cursorIndexOfActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeNum");
                    final int _cursorIndexOfActivePerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activePerScore");
                    final int _cursorIndexOfAlreadyActiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyActiveScore");
                    final int _cursorIndexOfShareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "shareScore");
                    final int _cursorIndexOfInviteScore = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteScore");
                    final int _cursorIndexOfInviteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteNum");
                    final int _cursorIndexOfInviteActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteActiveNum");
                    final int _cursorIndexOfInviteSumNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSumNum");
                    final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
                    final int _cursorIndexOfReceiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveScore");
                    final int _cursorIndexOfReceiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveNum");
                    final int _cursorIndexOfReceiveSumScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveSumScore");
                    final int _cursorIndexOfBindPhoneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bindPhoneScore");
                    final int _cursorIndexOfIsEnableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableShare");
                    final int _cursorIndexOfOverdueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScore");
                    final int _cursorIndexOfOverdueScoreString = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScoreString");
                    final int _cursorIndexOfOverdueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueDay");
                    final int _cursorIndexOfLotting = CursorUtil.getColumnIndexOrThrow(_cursor, "lotting");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final UserScore _result;
                    // An empty result leaves _result null only so the check below can turn that
                    // case into an exception.
                    if (_cursor.moveToFirst()) {
                        _result = new UserScore();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpTotalScore;
                        _tmpTotalScore = _cursor.getInt(_cursorIndexOfTotalScore);
                        _result.setTotalScore(_tmpTotalScore);
                        final int _tmpSignInLastScore;
                        _tmpSignInLastScore = _cursor.getInt(_cursorIndexOfSignInLastScore);
                        _result.setSignInLastScore(_tmpSignInLastScore);
                        final int _tmpSignInPerScore;
                        _tmpSignInPerScore = _cursor.getInt(_cursorIndexOfSignInPerScore);
                        _result.setSignInPerScore(_tmpSignInPerScore);
                        final int _tmpSignInScore;
                        _tmpSignInScore = _cursor.getInt(_cursorIndexOfSignInScore);
                        _result.setSignInScore(_tmpSignInScore);
                        final int _tmpIsSignIn;
                        _tmpIsSignIn = _cursor.getInt(_cursorIndexOfIsSignIn);
                        _result.setIsSignIn(_tmpIsSignIn);
                        final int _tmpActiveNum;
                        _tmpActiveNum = _cursor.getInt(_cursorIndexOfActiveNum);
                        _result.setActiveNum(_tmpActiveNum);
                        final int _tmpActivePerScore;
                        _tmpActivePerScore = _cursor.getInt(_cursorIndexOfActivePerScore);
                        _result.setActivePerScore(_tmpActivePerScore);
                        final int _tmpAlreadyActiveScore;
                        _tmpAlreadyActiveScore = _cursor.getInt(_cursorIndexOfAlreadyActiveScore);
                        _result.setAlreadyActiveScore(_tmpAlreadyActiveScore);
                        final int _tmpShareScore;
                        _tmpShareScore = _cursor.getInt(_cursorIndexOfShareScore);
                        _result.setShareScore(_tmpShareScore);
                        final int _tmpInviteScore;
                        _tmpInviteScore = _cursor.getInt(_cursorIndexOfInviteScore);
                        _result.setInviteScore(_tmpInviteScore);
                        final int _tmpInviteNum;
                        _tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
                        _result.setInviteNum(_tmpInviteNum);
                        final int _tmpInviteActiveNum;
                        _tmpInviteActiveNum = _cursor.getInt(_cursorIndexOfInviteActiveNum);
                        _result.setInviteActiveNum(_tmpInviteActiveNum);
                        final int _tmpInviteSumNum;
                        _tmpInviteSumNum = _cursor.getInt(_cursorIndexOfInviteSumNum);
                        _result.setInviteSumNum(_tmpInviteSumNum);
                        final String _tmpInviteCode;
                        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                            _tmpInviteCode = null;
                        } else {
                            _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                        }
                        _result.setInviteCode(_tmpInviteCode);
                        final int _tmpReceiveScore;
                        _tmpReceiveScore = _cursor.getInt(_cursorIndexOfReceiveScore);
                        _result.setReceiveScore(_tmpReceiveScore);
                        final int _tmpReceiveNum;
                        _tmpReceiveNum = _cursor.getInt(_cursorIndexOfReceiveNum);
                        _result.setReceiveNum(_tmpReceiveNum);
                        final int _tmpReceiveSumScore;
                        _tmpReceiveSumScore = _cursor.getInt(_cursorIndexOfReceiveSumScore);
                        _result.setReceiveSumScore(_tmpReceiveSumScore);
                        final int _tmpBindPhoneScore;
                        _tmpBindPhoneScore = _cursor.getInt(_cursorIndexOfBindPhoneScore);
                        _result.setBindPhoneScore(_tmpBindPhoneScore);
                        final int _tmpIsEnableShare;
                        _tmpIsEnableShare = _cursor.getInt(_cursorIndexOfIsEnableShare);
                        _result.setIsEnableShare(_tmpIsEnableShare);
                        final int _tmpOverdueScore;
                        _tmpOverdueScore = _cursor.getInt(_cursorIndexOfOverdueScore);
                        _result.setOverdueScore(_tmpOverdueScore);
                        final String _tmpOverdueScoreString;
                        if (_cursor.isNull(_cursorIndexOfOverdueScoreString)) {
                            _tmpOverdueScoreString = null;
                        } else {
                            _tmpOverdueScoreString = _cursor.getString(_cursorIndexOfOverdueScoreString);
                        }
                        _result.setOverdueScoreString(_tmpOverdueScoreString);
                        final int _tmpOverdueDay;
                        _tmpOverdueDay = _cursor.getInt(_cursorIndexOfOverdueDay);
                        _result.setOverdueDay(_tmpOverdueDay);
                        final int _tmpLotting;
                        _tmpLotting = _cursor.getInt(_cursorIndexOfLotting);
                        _result.setLotting(_tmpLotting);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                    } else {
                        // Reached only when no row matches the bound userId.
                        _result = null;
                    }
                    // When no row matches, this path throws EmptyResultSetException instead of returning null, so
                    // call() here never yields null. Callers must handle the exception for an
                    // unknown userId.
                    if(_result == null){
                        // The message carries the SQL text with its placeholder, not the bound
                        // userId. A log of this exception alone does not show which user was
                        // missing.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when the empty-result exception is thrown, because
                    // that throw happens inside the try.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query stays bound to this userId until the callable is collected.
                // Resubscribing reuses it without binding again.
                _statement.release();
            }
        });
    }

    /**
     * Observes one row chosen by its id instead of its userId. The long scoreId is bound with
     * bindLong, and the row is re-read after writes to user_score.
     */
    @Override
    public Observable<UserScore> getScoreById(long scoreId) {
        // Matches on id, the column that the delete and update adapters also key on. Because of
        // LIMIT 1, at most one row is read.
        final String _sql = "SELECT * FROM user_score WHERE id=? COLLATE NOCASE LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long is bound unchanged at position 1, the only placeholder.
        _statement.bindLong(_argIndex, scoreId);
        // Same observation setup as the other Observable reads: no transaction per run, and
        // re-runs after writes to user_score.
        return RxRoom.createObservable(__db, false, new String[]{"user_score"}, new Callable<UserScore>() {
            @Override
            public UserScore call() throws Exception {
                // Opens a new uncopied cursor for each run. Like the other reads, it passes no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Name-based lookups again. A missing column fails here, before any row is
                    // touched.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfSignInLastScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInLastScore");
                    final int _cursorIndexOfSignInPerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInPerScore");
                    final int _cursorIndexOfSignInScore = CursorUtil.getColumnIndexOrThrow(_cursor, "signInScore");
                    final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
                    final int _cursorIndexOfActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeNum");
                    final int _cursorIndexOfActivePerScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activePerScore");
                    final int _cursorIndexOfAlreadyActiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "alreadyActiveScore");
                    final int _cursorIndexOfShareScore = CursorUtil.getColumnIndexOrThrow(_cursor, "shareScore");
                    final int _cursorIndexOfInviteScore = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteScore");
                    final int _cursorIndexOfInviteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteNum");
                    final int _cursorIndexOfInviteActiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteActiveNum");
                    final int _cursorIndexOfInviteSumNum = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteSumNum");
                    final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteCode");
                    final int _cursorIndexOfReceiveScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveScore");
                    final int _cursorIndexOfReceiveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveNum");
                    final int _cursorIndexOfReceiveSumScore = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveSumScore");
                    final int _cursorIndexOfBindPhoneScore = CursorUtil.getColumnIndexOrThrow(_cursor, "bindPhoneScore");
                    final int _cursorIndexOfIsEnableShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnableShare");
                    final int _cursorIndexOfOverdueScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScore");
                    final int _cursorIndexOfOverdueScoreString = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueScoreString");
                    final int _cursorIndexOfOverdueDay = CursorUtil.getColumnIndexOrThrow(_cursor, "overdueDay");
                    final int _cursorIndexOfLotting = CursorUtil.getColumnIndexOrThrow(_cursor, "lotting");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final UserScore _result;
                    // moveToFirst selects the single matching row if there is one.
                    if (_cursor.moveToFirst()) {
                        _result = new UserScore();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The id read back is passed to setId, so the returned object carries the
                        // same key used for later updateScore or deleteScore calls.
                        _result.setId(_tmpId);
                        final int _tmpTotalScore;
                        _tmpTotalScore = _cursor.getInt(_cursorIndexOfTotalScore);
                        _result.setTotalScore(_tmpTotalScore);
                        final int _tmpSignInLastScore;
                        _tmpSignInLastScore = _cursor.getInt(_cursorIndexOfSignInLastScore);
                        _result.setSignInLastScore(_tmpSignInLastScore);
                        final int _tmpSignInPerScore;
                        _tmpSignInPerScore = _cursor.getInt(_cursorIndexOfSignInPerScore);
                        _result.setSignInPerScore(_tmpSignInPerScore);
                        final int _tmpSignInScore;
                        _tmpSignInScore = _cursor.getInt(_cursorIndexOfSignInScore);
                        _result.setSignInScore(_tmpSignInScore);
                        final int _tmpIsSignIn;
                        _tmpIsSignIn = _cursor.getInt(_cursorIndexOfIsSignIn);
                        _result.setIsSignIn(_tmpIsSignIn);
                        final int _tmpActiveNum;
                        _tmpActiveNum = _cursor.getInt(_cursorIndexOfActiveNum);
                        _result.setActiveNum(_tmpActiveNum);
                        final int _tmpActivePerScore;
                        _tmpActivePerScore = _cursor.getInt(_cursorIndexOfActivePerScore);
                        _result.setActivePerScore(_tmpActivePerScore);
                        final int _tmpAlreadyActiveScore;
                        _tmpAlreadyActiveScore = _cursor.getInt(_cursorIndexOfAlreadyActiveScore);
                        _result.setAlreadyActiveScore(_tmpAlreadyActiveScore);
                        final int _tmpShareScore;
                        _tmpShareScore = _cursor.getInt(_cursorIndexOfShareScore);
                        _result.setShareScore(_tmpShareScore);
                        final int _tmpInviteScore;
                        _tmpInviteScore = _cursor.getInt(_cursorIndexOfInviteScore);
                        _result.setInviteScore(_tmpInviteScore);
                        final int _tmpInviteNum;
                        _tmpInviteNum = _cursor.getInt(_cursorIndexOfInviteNum);
                        _result.setInviteNum(_tmpInviteNum);
                        final int _tmpInviteActiveNum;
                        _tmpInviteActiveNum = _cursor.getInt(_cursorIndexOfInviteActiveNum);
                        _result.setInviteActiveNum(_tmpInviteActiveNum);
                        final int _tmpInviteSumNum;
                        _tmpInviteSumNum = _cursor.getInt(_cursorIndexOfInviteSumNum);
                        _result.setInviteSumNum(_tmpInviteSumNum);
                        final String _tmpInviteCode;
                        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                            _tmpInviteCode = null;
                        } else {
                            _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                        }
                        _result.setInviteCode(_tmpInviteCode);
                        final int _tmpReceiveScore;
                        _tmpReceiveScore = _cursor.getInt(_cursorIndexOfReceiveScore);
                        _result.setReceiveScore(_tmpReceiveScore);
                        final int _tmpReceiveNum;
                        _tmpReceiveNum = _cursor.getInt(_cursorIndexOfReceiveNum);
                        _result.setReceiveNum(_tmpReceiveNum);
                        final int _tmpReceiveSumScore;
                        _tmpReceiveSumScore = _cursor.getInt(_cursorIndexOfReceiveSumScore);
                        _result.setReceiveSumScore(_tmpReceiveSumScore);
                        final int _tmpBindPhoneScore;
                        _tmpBindPhoneScore = _cursor.getInt(_cursorIndexOfBindPhoneScore);
                        _result.setBindPhoneScore(_tmpBindPhoneScore);
                        final int _tmpIsEnableShare;
                        _tmpIsEnableShare = _cursor.getInt(_cursorIndexOfIsEnableShare);
                        _result.setIsEnableShare(_tmpIsEnableShare);
                        final int _tmpOverdueScore;
                        _tmpOverdueScore = _cursor.getInt(_cursorIndexOfOverdueScore);
                        _result.setOverdueScore(_tmpOverdueScore);
                        final String _tmpOverdueScoreString;
                        if (_cursor.isNull(_cursorIndexOfOverdueScoreString)) {
                            _tmpOverdueScoreString = null;
                        } else {
                            _tmpOverdueScoreString = _cursor.getString(_cursorIndexOfOverdueScoreString);
                        }
                        _result.setOverdueScoreString(_tmpOverdueScoreString);
                        final int _tmpOverdueDay;
                        _tmpOverdueDay = _cursor.getInt(_cursorIndexOfOverdueDay);
                        _result.setOverdueDay(_tmpOverdueDay);
                        final int _tmpLotting;
                        _tmpLotting = _cursor.getInt(_cursorIndexOfLotting);
                        _result.setLotting(_tmpLotting);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        _result.setUserId(_tmpUserId);
                    } else {
                        // An unknown scoreId makes call() return null, as in observeScoreByUserId.
                        // It does not throw as getScoreByUserId does.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed on every path, so each re-query after a table change starts with no
                    // cursor left open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the id query once its callable is collected. Until then the bound
                // scoreId stays with this Observable.
                _statement.release();
            }
        });
    }
}
