/*
 * Wraps the advert DAO. Reads return the DAO's Single or Observable directly, and each write is a
 * lazy Completable that calls one DAO method when subscribed and then completes.
 */
package com.myapp.weimilan.db

import com.myapp.weimilan.db.entity.Advert
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object AdvertRepository {

    fun findAdvert(id: Int): Single<Advert>? {
        return MiLanDB.getInstance().advertDao().getAdvertById(id)
    }

    fun observeAllAdverts(): Observable<List<Advert>> {
        return MiLanDB.getInstance().advertDao().observeAllAdverts()
    }

    fun observeAdverts(): Single<List<Advert>> {
        return MiLanDB.getInstance().advertDao().getAllAdverts()
    }

    /**
     * A full replace needs the caller to chain this before saveAdverts, since neither sets a
     * scheduler or uses a transaction.
     */
    fun clearAdverts(): Completable {
        return Completable.create {
            MiLanDB.getInstance().advertDao().clearAll()
            it.onComplete()
        }
    }

    fun deleteAdvert(list: Advert): Completable {
        return Completable.create {
            MiLanDB.getInstance().advertDao().deleteAdvert(list)
            it.onComplete()
        }
    }

    fun saveAdvert(recordEntity: Advert): Completable {
        return Completable.create {
            MiLanDB.getInstance().advertDao().insertAdvert(recordEntity)
            it.onComplete()
        }
    }

    /**
     * Unlike saveAddresses, this only inserts and does not clear first. It also sets no scheduler,
     * so the subscribing thread does the work.
     */
    fun saveAdverts(list: List<Advert>): Completable {
        return Completable.create {
            MiLanDB.getInstance().advertDao().insertAll(list)
            it.onComplete()
        }
    }
}
