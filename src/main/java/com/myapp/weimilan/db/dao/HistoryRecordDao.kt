/*
 * Declares Room access to history_record. The per-id lookup filters on the type column and,
 * through LIMIT 1, yields at most the first matching row. The Observable read re-emits the whole
 * table after each change.
 */
package com.myapp.weimilan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.myapp.weimilan.db.entity.HistoryRecord
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface HistoryRecordDao {
    // 插入浏览记录（唯一冲突策略：替换）
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: HistoryRecord)

    // 批量插入浏览记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(records: List<HistoryRecord>)

    /**
     * Rows are matched by primary key, and an absent key changes nothing.
     */
    @Update
    fun updateRecord(record: HistoryRecord)

    /**
     * Deletion uses only the entity's primary key.
     */
    @Delete
    fun deleteHistory(record: HistoryRecord)

    // 查询所有浏览记录
    @Query("SELECT * FROM history_record")
    fun observeAllRecords(): Observable<List<HistoryRecord>>

    // 根据商品ID查询浏览记录
    @Query("SELECT * FROM history_record WHERE type=:id COLLATE NOCASE LIMIT 1")
    fun getRecordByGoodsId(id: Int): Single<HistoryRecord>?


    @Query("DELETE FROM history_record")
    fun clearAll()
}
