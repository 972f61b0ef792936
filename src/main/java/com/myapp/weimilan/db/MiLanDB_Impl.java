/*
 * Implements the MiLanDB Room database over eight tables. It builds the SQLite open helper, hands
 * out one DAO per table, deletes all rows on request and registers the tables for change tracking.
 * createOpenHelper wraps a RoomOpenHelper whose delegate does four jobs: it creates the tables on
 * a fresh file, drops them on destructive migration, forwards create, open and drop events to the
 * entries of mCallbacks, and compares every table with its expected columns before use. Each DAO
 * is built with this object as its database, so all DAOs work through the helper returned by
 * createOpenHelper and the tracker from createInvalidationTracker.
 */
package com.myapp.weimilan.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.myapp.weimilan.db.dao.AddressDao;
import com.myapp.weimilan.db.dao.AddressDaoImpl;
import com.myapp.weimilan.db.dao.AdvertDao;
import com.myapp.weimilan.db.dao.AdvertDaoImpl;
import com.myapp.weimilan.db.dao.BuyCartDao;
import com.myapp.weimilan.db.dao.BuyCartDaoImpl;
import com.myapp.weimilan.db.dao.HistoryRecordDao;
import com.myapp.weimilan.db.dao.HistoryRecordDaoImpl;
import com.myapp.weimilan.db.dao.IndexDao;
import com.myapp.weimilan.db.dao.IndexTabDaoImpl;
import com.myapp.weimilan.db.dao.ShopTypeDao;
import com.myapp.weimilan.db.dao.ShopTypeDaoImpl;
import com.myapp.weimilan.db.dao.UserInfoDao;
import com.myapp.weimilan.db.dao.UserInfoDaoImpl;
import com.myapp.weimilan.db.dao.UserScoreDao;
import com.myapp.weimilan.db.dao.UserScoreDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares eight tables, one DAO per table, each built on first request and then reused for the
 * life of this object. The create callback, the drop callback, clearAllTables() and
 * createInvalidationTracker() each list the table names, and all four must name the same eight
 * tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MiLanDB_Impl extends MiLanDB {
  // Backing field for getUserDao(); null until that accessor first runs. It is volatile so the
  // unlocked null check in the accessor sees an instance that another thread wrote under the lock.
  private volatile UserInfoDao userDao;

  // Backing field for cartDao(); null until that accessor first runs, then never reassigned.
  private volatile BuyCartDao cartDao;

  // Backing field for scoreDao(); same lazy, write-once rule as the other DAO fields.
  private volatile UserScoreDao scoreDao;

  // Backing field for historyDao(); same lazy, write-once rule as the other DAO fields.
  private volatile HistoryRecordDao historyDao;

  // Backing field for advertDao(); same lazy, write-once rule as the other DAO fields.
  private volatile AdvertDao advertDao;

  // Backing field for addressDao(); same lazy, write-once rule as the other DAO fields.
  private volatile AddressDao addressDao;

  // Backing field for getProductDao(), which returns the shop_type DAO.
  private volatile ShopTypeDao shopTypeDao;

  // Backing field for indexTabDao(), which holds an IndexTabDaoImpl typed as IndexDao.
  private volatile IndexDao indexTabDao;

  // Returns the single AddressDaoImpl for this database. The first null check avoids the lock once
  // the field is set. The second check, made while holding the lock, stops two threads that both
  // saw null from each building an instance.
  @Override
  public AddressDao addressDao() {
    if (addressDao != null) {
      return addressDao;
    } else {
      // Every accessor locks on this same object, so the first builds of different DAOs also wait
      // on one another. After the field is set, a call never reaches the lock again.
      synchronized(this) {
        if(addressDao == null) {
          addressDao = new AddressDaoImpl(this);
        }
        // The return stays inside the synchronized block, so it reads the value this thread or the
        // winning thread just stored.
        return addressDao;
      }
    }
  }

  // Returns the single AdvertDaoImpl, built on first call with the same two-check pattern as
  // addressDao().
  @Override
  public AdvertDao advertDao() {
    if (advertDao != null) {
      return advertDao;
    } else {
      synchronized(this) {
        if(advertDao == null) {
          advertDao = new AdvertDaoImpl(this);
        }
        return advertDao;
      }
    }
  }

  // Returns the single BuyCartDaoImpl for the buy_cart table, built on first call.
  @Override
  public BuyCartDao cartDao() {
    if (cartDao != null) {
      return cartDao;
    } else {
      synchronized(this) {
        if(cartDao == null) {
          cartDao = new BuyCartDaoImpl(this);
        }
        return cartDao;
      }
    }
  }

  // Returns the single HistoryRecordDaoImpl, built on first call and reused afterwards.
  @Override
  public HistoryRecordDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryRecordDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  // Returns the single IndexTabDaoImpl, typed as IndexDao, for the index_tab table.
  @Override
  public IndexDao indexTabDao() {
    if (indexTabDao != null) {
      return indexTabDao;
    } else {
      synchronized(this) {
        if(indexTabDao == null) {
          indexTabDao = new IndexTabDaoImpl(this);
        }
        return indexTabDao;
      }
    }
  }

  // Returns the single UserInfoDaoImpl for user_info, built on first call.
  @Override
  public UserInfoDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserInfoDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  // Returns the single UserScoreDaoImpl for user_score, built on first call.
  @Override
  public UserScoreDao scoreDao() {
    if (scoreDao != null) {
      return scoreDao;
    } else {
      synchronized(this) {
        if(scoreDao == null) {
          scoreDao = new UserScoreDaoImpl(this);
        }
        return scoreDao;
      }
    }
  }

  // Returns the single ShopTypeDaoImpl, typed as ShopTypeDao, for the shop_type table.
  @Override
  public ShopTypeDao getProductDao() {
    if (shopTypeDao != null) {
      return shopTypeDao;
    } else {
      synchronized(this) {
        if(shopTypeDao == null) {
          shopTypeDao = new ShopTypeDaoImpl(this);
        }
        return shopTypeDao;
      }
    }
  }

  // Deletes all rows from every table, then checkpoints the WAL and vacuums when possible.
  @Override
  public void clearAllTables() {
    // Room throws here when the call is made on the main thread, unless the configuration allows
    // main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database can first open, create or migrate the file through the helper
    // built in createOpenHelper.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the base class so all eight DELETEs commit together. If
      // any of them throws, setTransactionSuccessful is skipped and endTransaction rolls every one
      // of them back.
      super.beginTransaction();
      // The order of the DELETEs does not matter, because every table is validated with an empty
      // foreign-key set. A DELETE without WHERE leaves SQLite's AUTOINCREMENT counters in place.
      // For example, if buy_cart last used id 57, its next row still gets 58.
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `buy_cart`");
      _db.execSQL("DELETE FROM `user_score`");
      _db.execSQL("DELETE FROM `history_record`");
      _db.execSQL("DELETE FROM `advert`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `shop_type`");
      _db.execSQL("DELETE FROM `index_tab`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a DELETE throws.
      // The exception then still propagates after the remaining steps.
      super.endTransaction();
      // The checkpoint runs through query(), and its cursor is closed at once without being read.
      // It also runs after a failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the connection is still
      // in one, for instance when this call was nested inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Registers the eight table names with the tracker so that writes made through the DAOs can be
  // reported to observers. The two empty maps mean no shadow tables and no views are tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "user_info","buy_cart","user_score","history_record","advert","address","shop_type","index_tab");
  }

  // Builds the open helper that Room uses for every connection. Its RoomOpenHelper checks the
  // stored identity hash, then picks create, migrate or drop, then validates the schema.
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 3. RoomOpenHelper compares this number with the version
    // stored in the file to decide whether to create the tables, run migrations or drop and
    // recreate them.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps each CREATE from failing on a table that is already present. Every
        // column declared NOT NULL here must have true as its not-null flag in onValidateSchema.
        // For example, storeId is NOT NULL and its flag is true, while loginName is nullable and
        // its flag is false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loginName` TEXT, `name` TEXT, `headPicUrl` TEXT, `phone` TEXT, `qq` TEXT, `wechat` TEXT, `integralName` TEXT, `storeId` INTEGER NOT NULL, `imgLevel` TEXT, `levelWidth` INTEGER NOT NULL, `levelHeight` INTEGER NOT NULL, `levelMsg` TEXT, `updateCount` INTEGER NOT NULL, `fansTotal` INTEGER NOT NULL, `shareTotal` INTEGER NOT NULL, `noticeNum` INTEGER NOT NULL, `integral` INTEGER NOT NULL, `followedTotal` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `favoriteTotal` INTEGER NOT NULL, `shareUrl` TEXT, `levelUrl` TEXT)");
        // Adding, removing or retyping a column in any of these statements also requires the same
        // change in onValidateSchema, in the validated column count and in the schema version.
        // Otherwise opening an existing file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `buy_cart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `checked` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `name` TEXT, `price` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `url` TEXT, `count` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `totalScore` INTEGER NOT NULL, `signInLastScore` INTEGER NOT NULL, `signInPerScore` INTEGER NOT NULL, `signInScore` INTEGER NOT NULL, `isSignIn` INTEGER NOT NULL, `activeNum` INTEGER NOT NULL, `activePerScore` INTEGER NOT NULL, `alreadyActiveScore` INTEGER NOT NULL, `shareScore` INTEGER NOT NULL, `inviteScore` INTEGER NOT NULL, `inviteNum` INTEGER NOT NULL, `inviteActiveNum` INTEGER NOT NULL, `inviteSumNum` INTEGER NOT NULL, `inviteCode` TEXT, `receiveScore` INTEGER NOT NULL, `receiveNum` INTEGER NOT NULL, `receiveSumScore` INTEGER NOT NULL, `bindPhoneScore` INTEGER NOT NULL, `isEnableShare` INTEGER NOT NULL, `overdueScore` INTEGER NOT NULL, `overdueScoreString` TEXT, `overdueDay` INTEGER NOT NULL, `lotting` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `advert` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `url` TEXT, `picUrl` TEXT, `videoUrl` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `advertId` INTEGER NOT NULL, `productId` TEXT, `userId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `defaultFlag` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `areaId` INTEGER NOT NULL, `detail` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `parentId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `icon` TEXT, `description` TEXT, `sort` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `index_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `title` TEXT, `url` TEXT, `path` TEXT)");
        // room_master_table is created alongside the entity tables but is listed nowhere else, so
        // clearAllTables, the drop callback and the tracker leave it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row. The hash written here must
        // equal the first hash string passed to RoomOpenHelper after the delegate, because that
        // value is what the open-time identity check compares against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5af85192326253b5f643efd7759598bd')");
      }

      // Used only for destructive migration. RoomOpenHelper follows it with createAllTables, so
      // the file ends up empty but with the current schema.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // All tables are dropped before the entries of mCallbacks are called, so each entry's
        // onDestructiveMigration(db) runs against a database that has none of the eight tables.
        db.execSQL("DROP TABLE IF EXISTS `user_info`");
        db.execSQL("DROP TABLE IF EXISTS `buy_cart`");
        db.execSQL("DROP TABLE IF EXISTS `user_score`");
        db.execSQL("DROP TABLE IF EXISTS `history_record`");
        db.execSQL("DROP TABLE IF EXISTS `advert`");
        db.execSQL("DROP TABLE IF EXISTS `address`");
        db.execSQL("DROP TABLE IF EXISTS `shop_type`");
        db.execSQL("DROP TABLE IF EXISTS `index_tab`");
        // mCallbacks may be null, and then nothing runs beyond the drops. The size is read once, so
        // entries appended during the loop are not visited.
        if (MiLanDB_Impl.this.mCallbacks != null) {
          int _size = MiLanDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MiLanDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called once, after createAllTables, for a file that did not exist before. An upgraded file
      // does not reach this path.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // This is the same null-checked loop as in the drop callback, calling onCreate(db) on each
        // entry.
        if (MiLanDB_Impl.this.mCallbacks != null) {
          int _size = MiLanDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MiLanDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The field is assigned before internalInitInvalidationTracker(db) and the loop run, so it
        // already holds this db while they execute.
        MiLanDB_Impl.this.mDatabase = db;
        // The tracker is set up on this connection before any onOpen callback runs, so the tracker
        // is already in place when callback code first touches the tables.
        MiLanDB_Impl.this.internalInitInvalidationTracker(db);
        if (MiLanDB_Impl.this.mCallbacks != null) {
          int _size = MiLanDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MiLanDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration runs. None of the eight tables
        // here is declared as an FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks that every table in the opened database matches the schema its entity expects.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The initial capacity matches the 23 columns of user_info. The Column arguments are the
        // name, the type affinity, the not-null flag and the primary-key position, where 0 means
        // the column is not part of the key, followed by the default value, which is null here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserInfo = new HashMap<String, androidx.room.util.TableInfo.Column>(23);
        // userId has primary-key position 1, which makes it the only key column. Its not-null flag
        // is true, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsUserInfo.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUserInfo.put("loginName", new androidx.room.util.TableInfo.Column("loginName", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("headPicUrl", new androidx.room.util.TableInfo.Column("headPicUrl", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("qq", new androidx.room.util.TableInfo.Column("qq", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("wechat", new androidx.room.util.TableInfo.Column("wechat", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("integralName", new androidx.room.util.TableInfo.Column("integralName", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("storeId", new androidx.room.util.TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("imgLevel", new androidx.room.util.TableInfo.Column("imgLevel", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("levelWidth", new androidx.room.util.TableInfo.Column("levelWidth", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("levelHeight", new androidx.room.util.TableInfo.Column("levelHeight", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("levelMsg", new androidx.room.util.TableInfo.Column("levelMsg", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("updateCount", new androidx.room.util.TableInfo.Column("updateCount", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("fansTotal", new androidx.room.util.TableInfo.Column("fansTotal", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("shareTotal", new androidx.room.util.TableInfo.Column("shareTotal", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("noticeNum", new androidx.room.util.TableInfo.Column("noticeNum", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("integral", new androidx.room.util.TableInfo.Column("integral", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("followedTotal", new androidx.room.util.TableInfo.Column("followedTotal", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("balance", new androidx.room.util.TableInfo.Column("balance", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("favoriteTotal", new androidx.room.util.TableInfo.Column("favoriteTotal", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("shareUrl", new androidx.room.util.TableInfo.Column("shareUrl", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("levelUrl", new androidx.room.util.TableInfo.Column("levelUrl", "TEXT", false, 0, null, 1));
        // Both sets are empty, so an existing user_info table that carries a foreign key can fail
        // the equals comparison below.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserInfo = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserInfo = new androidx.room.util.TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // Reads the real table's columns and constraints from the opened file. If the table is
        // missing, the result has no columns and equals fails.
        final androidx.room.util.TableInfo _existingUserInfo = androidx.room.util.TableInfo.read(db, "user_info");
        // The first table that differs returns a failure at once, and the tables after it are not
        // checked. The message holds the table name, the entity class name, and the expected and
        // found descriptions on separate lines.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.myapp.weimilan.db.entity.UserInfo2).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // buy_cart has 10 columns. Its userId, price and discount are INTEGER NOT NULL, so their
        // flags are true.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBuyCart = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsBuyCart.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBuyCart.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsBuyCart.put("checked", new androidx.room.util.TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
        _columnsBuyCart.put("productId", new androidx.room.util.TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
        _columnsBuyCart.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBuyCart.put("price", new androidx.room.util.TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsBuyCart.put("discount", new androidx.room.util.TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
        _columnsBuyCart.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsBuyCart.put("count", new androidx.room.util.TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsBuyCart.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBuyCart = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBuyCart = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBuyCart = new androidx.room.util.TableInfo("buy_cart", _columnsBuyCart, _foreignKeysBuyCart, _indicesBuyCart);
        // Like the user_info check, a mismatch here stops validation before user_score and the
        // remaining tables are checked.
        final androidx.room.util.TableInfo _existingBuyCart = androidx.room.util.TableInfo.read(db, "buy_cart");
        if (! _infoBuyCart.equals(_existingBuyCart)) {
          return new RoomOpenHelper.ValidationResult(false, "buy_cart(com.myapp.weimilan.db.entity.BuyCart).\n"
                  + " Expected:\n" + _infoBuyCart + "\n"
                  + " Found:\n" + _existingBuyCart);
        }
        // user_score has 25 columns. inviteCode and overdueScoreString are its only nullable ones,
        // so every other column carries the flag true.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserScore = new HashMap<String, androidx.room.util.TableInfo.Column>(25);
        _columnsUserScore.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserScore.put("totalScore", new androidx.room.util.TableInfo.Column("totalScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("signInLastScore", new androidx.room.util.TableInfo.Column("signInLastScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("signInPerScore", new androidx.room.util.TableInfo.Column("signInPerScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("signInScore", new androidx.room.util.TableInfo.Column("signInScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("isSignIn", new androidx.room.util.TableInfo.Column("isSignIn", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("activeNum", new androidx.room.util.TableInfo.Column("activeNum", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("activePerScore", new androidx.room.util.TableInfo.Column("activePerScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("alreadyActiveScore", new androidx.room.util.TableInfo.Column("alreadyActiveScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("shareScore", new androidx.room.util.TableInfo.Column("shareScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("inviteScore", new androidx.room.util.TableInfo.Column("inviteScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("inviteNum", new androidx.room.util.TableInfo.Column("inviteNum", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("inviteActiveNum", new androidx.room.util.TableInfo.Column("inviteActiveNum", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("inviteSumNum", new androidx.room.util.TableInfo.Column("inviteSumNum", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("inviteCode", new androidx.room.util.TableInfo.Column("inviteCode", "TEXT", false, 0, null, 1));
        _columnsUserScore.put("receiveScore", new androidx.room.util.TableInfo.Column("receiveScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("receiveNum", new androidx.room.util.TableInfo.Column("receiveNum", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("receiveSumScore", new androidx.room.util.TableInfo.Column("receiveSumScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("bindPhoneScore", new androidx.room.util.TableInfo.Column("bindPhoneScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("isEnableShare", new androidx.room.util.TableInfo.Column("isEnableShare", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("overdueScore", new androidx.room.util.TableInfo.Column("overdueScore", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("overdueScoreString", new androidx.room.util.TableInfo.Column("overdueScoreString", "TEXT", false, 0, null, 1));
        _columnsUserScore.put("overdueDay", new androidx.room.util.TableInfo.Column("overdueDay", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("lotting", new androidx.room.util.TableInfo.Column("lotting", "INTEGER", true, 0, null, 1));
        _columnsUserScore.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserScore = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserScore = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserScore = new androidx.room.util.TableInfo("user_score", _columnsUserScore, _foreignKeysUserScore, _indicesUserScore);
        final androidx.room.util.TableInfo _existingUserScore = androidx.room.util.TableInfo.read(db, "user_score");
        if (! _infoUserScore.equals(_existingUserScore)) {
          return new RoomOpenHelper.ValidationResult(false, "user_score(com.myapp.weimilan.db.entity.UserScore).\n"
                  + " Expected:\n" + _infoUserScore + "\n"
                  + " Found:\n" + _existingUserScore);
        }
        // history_record is the smallest table, with 3 columns and id as its key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsHistoryRecord = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsHistoryRecord.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryRecord.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // timestamp is the only nullable column in history_record, so its flag is false. type
        // is declared NOT NULL, so its flag is true.
        _columnsHistoryRecord.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysHistoryRecord = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesHistoryRecord = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoHistoryRecord = new androidx.room.util.TableInfo("history_record", _columnsHistoryRecord, _foreignKeysHistoryRecord, _indicesHistoryRecord);
        final androidx.room.util.TableInfo _existingHistoryRecord = androidx.room.util.TableInfo.read(db, "history_record");
        if (! _infoHistoryRecord.equals(_existingHistoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "history_record(com.myapp.weimilan.db.entity.HistoryRecord).\n"
                  + " Expected:\n" + _infoHistoryRecord + "\n"
                  + " Found:\n" + _existingHistoryRecord);
        }
        // advert has 10 columns. Its own id column is the key, while advertId is a separate
        // INTEGER NOT NULL value.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAdvert = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsAdvert.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAdvert.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAdvert.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsAdvert.put("picUrl", new androidx.room.util.TableInfo.Column("picUrl", "TEXT", false, 0, null, 1));
        _columnsAdvert.put("videoUrl", new androidx.room.util.TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
        _columnsAdvert.put("height", new androidx.room.util.TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsAdvert.put("width", new androidx.room.util.TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsAdvert.put("advertId", new androidx.room.util.TableInfo.Column("advertId", "INTEGER", true, 0, null, 1));
        // In advert, productId and userId are nullable TEXT. In buy_cart and user_score,
        // userId is INTEGER NOT NULL. The expected entries copy each table's own declaration.
        _columnsAdvert.put("productId", new androidx.room.util.TableInfo.Column("productId", "TEXT", false, 0, null, 1));
        _columnsAdvert.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAdvert = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAdvert = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAdvert = new androidx.room.util.TableInfo("advert", _columnsAdvert, _foreignKeysAdvert, _indicesAdvert);
        final androidx.room.util.TableInfo _existingAdvert = androidx.room.util.TableInfo.read(db, "advert");
        if (! _infoAdvert.equals(_existingAdvert)) {
          return new RoomOpenHelper.ValidationResult(false, "advert(com.myapp.weimilan.db.entity.Advert).\n"
                  + " Expected:\n" + _infoAdvert + "\n"
                  + " Found:\n" + _existingAdvert);
        }
        // address has 6 columns. defaultFlag and areaId are the NOT NULL integers.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAddress = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAddress.put("defaultFlag", new androidx.room.util.TableInfo.Column("defaultFlag", "INTEGER", true, 0, null, 1));
        _columnsAddress.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAddress.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAddress.put("areaId", new androidx.room.util.TableInfo.Column("areaId", "INTEGER", true, 0, null, 1));
        _columnsAddress.put("detail", new androidx.room.util.TableInfo.Column("detail", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAddress = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAddress = new androidx.room.util.TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final androidx.room.util.TableInfo _existingAddress = androidx.room.util.TableInfo.read(db, "address");
        if (! _infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.myapp.weimilan.db.entity.Address2).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // shop_type has 8 columns. parentId, status, sort and level are INTEGER NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsShopType = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsShopType.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopType.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsShopType.put("parentId", new androidx.room.util.TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsShopType.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsShopType.put("icon", new androidx.room.util.TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsShopType.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShopType.put("sort", new androidx.room.util.TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsShopType.put("level", new androidx.room.util.TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysShopType = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesShopType = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoShopType = new androidx.room.util.TableInfo("shop_type", _columnsShopType, _foreignKeysShopType, _indicesShopType);
        final androidx.room.util.TableInfo _existingShopType = androidx.room.util.TableInfo.read(db, "shop_type");
        if (! _infoShopType.equals(_existingShopType)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_type(com.myapp.weimilan.db.entity.ShopType).\n"
                  + " Expected:\n" + _infoShopType + "\n"
                  + " Found:\n" + _existingShopType);
        }
        // index_tab has 5 columns, and all except id are nullable TEXT.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsIndexTab = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsIndexTab.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIndexTab.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsIndexTab.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsIndexTab.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsIndexTab.put("path", new androidx.room.util.TableInfo.Column("path", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysIndexTab = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesIndexTab = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoIndexTab = new androidx.room.util.TableInfo("index_tab", _columnsIndexTab, _foreignKeysIndexTab, _indicesIndexTab);
        final androidx.room.util.TableInfo _existingIndexTab = androidx.room.util.TableInfo.read(db, "index_tab");
        if (! _infoIndexTab.equals(_existingIndexTab)) {
          return new RoomOpenHelper.ValidationResult(false, "index_tab(com.myapp.weimilan.db.entity.IndexTab).\n"
                  + " Expected:\n" + _infoIndexTab + "\n"
                  + " Found:\n" + _existingIndexTab);
        }
        // This point is reached only when all eight tables matched, so the result is valid and
        // carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is done after migrations run.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }
    }, "5af85192326253b5f643efd7759598bd", "b33e2745f06b0dcfeabdfa1a2bf3ae43");
    // The SQLite configuration takes the context and file name from Room's configuration. Its
    // callback is the RoomOpenHelper above, so the delegate's methods run when the file is
    // created, upgraded or opened.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the underlying SQLite
    // implementation is chosen by whoever built the database, not by this method.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(@NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
    // This database declares no auto-migrations. The map of spec instances is not read, and the
    // list returned is empty and fixed in size.
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no AutoMigrationSpec class has to be supplied when the database is built.
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the eight DAO interfaces to the converter classes its implementation reports.
    // Room uses this map to check that the converters those DAOs need were provided when the
    // database was built.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BuyCartDao.class, BuyCartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserScoreDao.class, UserScoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HistoryRecordDao.class, HistoryRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AdvertDao.class, AdvertDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShopTypeDao.class, ShopTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IndexDao.class, IndexTabDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
