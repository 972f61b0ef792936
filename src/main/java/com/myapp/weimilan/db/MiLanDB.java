/*
 * Builds one Room database per process, with eight entity tables, and hands out the DAO for each
 * table. Every DAO is reached through getInstance, which creates the database from the application
 * context on the first call and returns the same object on later calls.
 */
package com.myapp.weimilan.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.db.dao.AddressDao;
import com.myapp.weimilan.db.dao.AdvertDao;
import com.myapp.weimilan.db.dao.BuyCartDao;
import com.myapp.weimilan.db.dao.HistoryRecordDao;
import com.myapp.weimilan.db.dao.IndexDao;
import com.myapp.weimilan.db.dao.ShopTypeDao;
import com.myapp.weimilan.db.dao.UserInfoDao;
import com.myapp.weimilan.db.dao.UserScoreDao;
import com.myapp.weimilan.db.entity.Address2;
import com.myapp.weimilan.db.entity.Advert;
import com.myapp.weimilan.db.entity.BuyCart;
import com.myapp.weimilan.db.entity.HistoryRecord;
import com.myapp.weimilan.db.entity.IndexTab;
import com.myapp.weimilan.db.entity.ShopType;
import com.myapp.weimilan.db.entity.UserInfo2;
import com.myapp.weimilan.db.entity.UserScore;

/**
 * If the stored schema version differs from 3 and no migration covers the step, Room drops and
 * recreates all eight tables, losing their rows. This follows from the destructive fallback set in
 * getInstance.
 */
@Database(entities = {UserInfo2.class, BuyCart.class, UserScore.class, HistoryRecord.class, Advert.class, Address2.class, ShopType.class, IndexTab.class}, version = 3)
public abstract class MiLanDB extends RoomDatabase {

    // Starts null and is set once, inside the synchronized getInstance, and never cleared
    // afterwards.
    private static MiLanDB instance;

    // synchronized lets only one thread test and set instance, so two threads making the first
    // call at once cannot open two databases on the same file.
    public static synchronized MiLanDB getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.Companion.getInstance(), MiLanDB.class, "mi-lan-new-app")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public abstract AddressDao addressDao();

    public abstract AdvertDao advertDao();

    public abstract UserScoreDao scoreDao();

    public abstract HistoryRecordDao historyDao();

    public abstract UserInfoDao getUserDao();

    public abstract BuyCartDao cartDao();

    public abstract ShopTypeDao getProductDao();

    public abstract IndexDao indexTabDao();

}
