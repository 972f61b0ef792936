/*
 * Declares the Room queries for the address table, and Room generates the implementation. The
 * REPLACE inserts overwrite a row whose key already exists instead of failing.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.Address2
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface AddressDao {
    // 插入单个地址（唯一冲突策略：替换）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAddress(address: Address2)

    // 批量插入地址
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(addresses: List<Address2>)

    // 更新
    @Update
    fun updateAddress(address: Address2)

    // 通过地址ID删除地址
    @Query("DELETE FROM address WHERE id=:addressId ")
    fun deleteAddressById(addressId: Int)

    /**
     * Removes the row whose primary key equals the entity's. Other fields are not compared, and a
     * missing row is not an error.
     */
    @Delete
    fun deleteAddress(address: Address2)

    @Delete
    fun deleteAddresses(addresses: List<Address2>)

    /**
     * Emits the whole table again after every change to address, until disposed. getAllAddresses
     * below reads only once.
     */
    @Query("SELECT * FROM address")
    fun observeAllAddresses(): Observable<List<Address2>>

    // 查询所有地址（返回列表）
    @Query("SELECT * FROM address")
    fun getAllAddresses(): Single<List<Address2>>

    // 根据地址ID查询单个地址
    @Query("SELECT * FROM address WHERE id=:addressId ")
    fun getAddressById(addressId: Int): Single<Address2>?

    // 清空所有地址
    @Query("DELETE FROM address")
    fun clearAll()

    // 通过标记查询地址
    @Query("SELECT * FROM address WHERE defaultFlag=:mark ")
    fun getAddressesByMark(mark: Int): Single<List<Address2>>

}
