/*
 * Declares Room access to index_tab. A one-shot Single read is paired with an Observable of the
 * same query that re-emits on each table change.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.IndexTab
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface IndexDao {
    // 插入多个商品分类
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(indexes: List<IndexTab>)

    /**
     * Replaces an existing row with the same key instead of failing, so inserting a tab twice
     * leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIndex(index: IndexTab)

    @Update
    fun updateIndex(index: IndexTab)

    @Delete
    fun deleteIndexTab(index: IndexTab)


    // 查询所有分类
    @Query("SELECT * FROM index_tab")
    fun getAllIndexes(): Single<List<IndexTab>>


    @Query("SELECT * FROM index_tab")
    fun observeAllIndexes(): Observable<List<IndexTab>>


    // 清空所有分类
    @Query("DELETE FROM index_tab")
    fun clearAll()
}
