/*
 * Declares the Room reads and writes for the advert table. The same full-table query is offered as
 * a one-shot Single and as an Observable that re-emits.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.Advert
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface AdvertDao {
    // 插入多个广告
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(advert: List<Advert>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAdvert(advert: Advert)

    /**
     * Matches by primary key. If no row has that key, nothing changes and no error is raised.
     */
    @Update
    fun updateAdvert(advert: Advert)

    @Delete
    fun deleteAdvert(advert: Advert)


    // 查询所有广告
    @Query("SELECT * FROM advert")
    fun getAllAdverts(): Single<List<Advert>>

    // 根据广告ID查询
    @Query("SELECT * FROM advert WHERE advertId=:id ")
    fun getAdvertById(id: Int): Single<Advert>?

    @Query("SELECT * FROM advert")
    fun observeAllAdverts(): Observable<List<Advert>>


    // 清空所有广告
    @Query("DELETE FROM advert")
    fun clearAll()
}
