/*
 * Declares Room access to user_score, with REPLACE inserts and key-based update and delete.
 * Lookups by id or by userId each take at most the first row via LIMIT 1. The Single form reads
 * once and fails when nothing matches, while the Observable forms query again after each table
 * change.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.UserScore
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface UserScoreDao {
    // 插入积分
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScore(product: UserScore)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(products: List<UserScore>)

    @Update
    fun updateScore(product: UserScore)

    /**
     * Deletion uses only the entity's primary key.
     */
    @Delete
    fun deleteScore(product: UserScore)

    // 查询所有积分
    @Query("SELECT * FROM user_score")
    fun observeAllScores(): Observable<List<UserScore>>




    // 根据ID查询
    @Query("SELECT * FROM user_score WHERE id=:id COLLATE NOCASE LIMIT 1")
    fun getScoreById(id: Long): Observable<UserScore>?

    // 根据用户ID查询
    @Query("SELECT * FROM user_score WHERE userId=:id COLLATE NOCASE LIMIT 1")
    fun getScoreByUserId(id: Int): Single<UserScore>?

    // 根据用户ID查询
    @Query("SELECT * FROM user_score WHERE userId=:id COLLATE NOCASE LIMIT 1")
    fun observeScoreByUserId(id: Int): Observable<UserScore>?

    // 清空所有积分
    @Query("DELETE FROM user_score")
    fun clearAll()

}
