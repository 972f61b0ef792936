/*
 * Wraps the shop type DAO calls, reached through MiLanDB.getInstance().getProductDao(), in RxJava
 * types. Each write becomes a lazy Completable that does nothing until it is subscribed. Reads
 * return the DAO's Single or Observable unchanged. If the DAO call throws inside a create block,
 * the exception goes to the subscriber's onError and onComplete is skipped.
 */
package com.myapp.weimilan.db

import com.myapp.weimilan.db.entity.ShopType
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object ShopTypeRepository {

    /**
     * Unlike upsertShopTypes and clearShopTypes, this one has no RxTransformer composed, so the
     * insert runs on whichever thread subscribes.
     */
    fun upsertShopType(recordEntity: ShopType): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getProductDao().insertShopType(recordEntity)
            emitter.onComplete()
        }
    }

    /**
     * An empty list returns null rather than a Completable, so callers must null-check before
     * subscribing.
     */
    fun upsertShopTypes(list: List<ShopType>): Completable? {
        if (list.isEmpty()) return null
        return Completable.create { emitter ->
            MiLanDB.getInstance().getProductDao().insertAll(list)
            emitter.onComplete()
        }.compose(RxTransformer.asyncCompletable())
    }

    fun observeShopTypes(): Observable<List<ShopType>> {
        return MiLanDB.getInstance().getProductDao().observeAllShopTypes()
    }

    fun getShopTypes(): Single<List<ShopType>> {
        return MiLanDB.getInstance().getProductDao().getAllShopTypes()
    }

    fun deleteShopType2(list: ShopType): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getProductDao().updateShopType(list)
            emitter.onComplete()
        }
    }

    fun clearShopTypes(): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getProductDao().clearAll()
            emitter.onComplete()
        }.compose(RxTransformer.asyncCompletable())
    }
}
