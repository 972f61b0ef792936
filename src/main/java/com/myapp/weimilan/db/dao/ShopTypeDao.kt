/*
 * Declares Room access to shop_type: REPLACE inserts, an update by primary key and a full clear.
 * The same full-table query is offered both as a Single and as an Observable that re-emits.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.ShopType
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface ShopTypeDao {
    // 插入商品分类
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertShopType(product: ShopType)

    /**
     * Rows are matched by primary key, and an entity whose key is absent changes nothing.
     */
    @Update
    fun updateShopType(product: ShopType)

    // 批量插入
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(products: List<ShopType>)

    @Query("SELECT * FROM shop_type")
    fun observeAllShopTypes(): Observable<List<ShopType>>

    // 查询所有
    @Query("SELECT * FROM shop_type")
    fun getAllShopTypes(): Single<List<ShopType>>




    // 清空所有
    @Query("DELETE FROM shop_type")
    fun clearAll()

}
