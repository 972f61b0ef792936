/*
 * Declares Room access to the buy_cart table. Reads come only as an Observable that re-emits, with
 * no one-shot query.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.BuyCart
import io.reactivex.Observable

@Dao
interface BuyCartDao {

    @Query("SELECT * FROM buy_cart")
    fun observeAllCartItems(): Observable<List<BuyCart>>

    /**
     * Re-adding an item with an existing key overwrites that row rather than adding a second one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCartItem(cartItem: BuyCart)


    @Update
    fun updateCartItem(cartItem: BuyCart)

    @Delete
    fun deleteCart(cartItem: BuyCart)


    @Query("DELETE FROM buy_cart")
    fun clearAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<BuyCart>)
}
