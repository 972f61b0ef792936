/*
 * Wraps the history DAO in RxJava types, with writes as lazy Completables that run on the
 * subscribing thread. observeHistory loads one record and falls back to a new one when the lookup
 * fails. It then hands the record to a callback and writes it back, binding both subscriptions to
 * a LifecycleOwner so they are disposed with it.
 */
package com.myapp.weimilan.db

import androidx.lifecycle.LifecycleOwner
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.db.entity.HistoryRecord
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object HistoryRepository {

    fun observeHistories(): Observable<List<HistoryRecord>> {
        return MiLanDB.getInstance().historyDao().observeAllRecords()
    }

    fun findHistory(id: Int): Single<HistoryRecord>? {
        return MiLanDB.getInstance().historyDao().getRecordByGoodsId(id)
    }

    fun observeHistory(clazz: Int, owner: LifecycleOwner, userChange: (HistoryRecord) -> Unit) {
        // The lookup is by goods id. On any error, a fresh HistoryRecord whose type is set to
        // clazz takes its place, so the callback and the save still run.
        findHistory(clazz)?.onErrorReturn { HistoryRecord().apply { type = clazz } }?.compose(RxTransformer.asyncSingle())?.subscribe({
            it?.let {
                userChange(it)
                //立即保存，没有则添加
                val disposable: Disposable = saveHistory(it).compose(RxTransformer.asyncCompletable()).subscribe()
                ApiExecutor.bindToLifecycle(disposable, owner)
            }
        }, {})?.let {
            ApiExecutor.bindToLifecycle(it, owner)
        }
    }

    fun saveHistories(list: List<HistoryRecord>): Completable {
        return Completable.create {
            MiLanDB.getInstance().historyDao().insertAll(list)
            it.onComplete()
        }
    }

    fun deleteHistory(list: HistoryRecord): Completable {
        return Completable.create {
            MiLanDB.getInstance().historyDao().deleteHistory(list)
            it.onComplete()
        }
    }

    fun clearHistory(): Completable {
        return Completable.create {
            MiLanDB.getInstance().historyDao().clearAll()
            it.onComplete()
        }
    }


    fun saveHistory(recordEntity: HistoryRecord): Completable {
        return Completable.create {
            MiLanDB.getInstance().historyDao().insertRecord(recordEntity)
            it.onComplete()
        }
    }

}
