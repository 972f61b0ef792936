/*
 * Declares Room access to user_info, used by UserInfoRepository. The id lookup matches userId and,
 * with LIMIT 1, returns at most the first row. The Single fails when no row matches.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.UserInfo2
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface UserInfoDao {
    // 插入用户信息（若ID已存在则替换）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: UserInfo2)

    /**
     * Updates the row with the same primary key and inserts nothing if that row is missing.
     */
    @Update
    fun updateUser(user: UserInfo2)

    // 批量插入
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<UserInfo2>)

    // 根据ID查询用户
    @Query("SELECT * FROM user_info WHERE userId=:id COLLATE NOCASE LIMIT 1")
    fun getUserById(id: Int): Single<UserInfo2>?

    // 查询所有用户
    @Query("SELECT * FROM user_info")
    fun observeAllUsers(): Observable<List<UserInfo2>>

    // 清空所有用户
    @Query("DELETE FROM user_info")
    fun clearAll()
}
