/*
 * Wraps the index-tab DAO. Reads return the DAO's Observable or Single, and writes are
 * Completables that call one DAO method when subscribed. clearIndexTabs and saveIndexTabs come
 * pre-composed with RxTransformer.asyncCompletable(), while the other writes run on the
 * subscribing thread.
 */
package com.myapp.weimilan.db

import com.myapp.weimilan.db.entity.IndexTab
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object IndexTabRepository {

    fun observeIndexTabs(): Observable<List<IndexTab>> {
        return MiLanDB.getInstance().indexTabDao().observeAllIndexes()
    }

    fun fetchIndexTabs(): Single<List<IndexTab>> {
        return MiLanDB.getInstance().indexTabDao().getAllIndexes()
    }

    fun deleteIndexTab(list: IndexTab): Completable {
        return Completable.create {
            MiLanDB.getInstance().indexTabDao().deleteIndexTab(list)
            it.onComplete()
        }
    }

    fun clearIndexTabs(): Completable {
        return Completable.create {
            MiLanDB.getInstance().indexTabDao().clearAll()
            it.onComplete()
        }.compose(RxTransformer.asyncCompletable())
    }

    fun saveIndexTab(recordEntity: IndexTab): Completable {
        return Completable.create {
            MiLanDB.getInstance().indexTabDao().insertIndex(recordEntity)
            it.onComplete()
        }
    }

    /**
     * An empty list returns null instead of a Completable, so callers must null-check. A non-empty
     * list is inserted without clearing existing tabs.
     */
    fun saveIndexTabs(list: List<IndexTab>): Completable? {
        return if (list.isEmpty()) null else Completable.create {
            MiLanDB.getInstance().indexTabDao().insertAll(list)
            it.onComplete()
        }.compose(RxTransformer.asyncCompletable())
    }
}
