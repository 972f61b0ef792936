/*
 * Exposes the cart DAO through RxJava. observeCarts streams the cart items, and each write is a
 * Completable that makes one DAO call when subscribed, on the subscribing thread, since none of
 * them sets a scheduler.
 */
package com.myapp.weimilan.db

import com.myapp.weimilan.db.entity.BuyCart
import io.reactivex.Completable
import io.reactivex.Observable

object CartRepository {

    fun observeCarts(): Observable<List<BuyCart>> {
        return MiLanDB.getInstance().cartDao().observeAllCartItems()
    }

    fun clearCart(): Completable {
        return Completable.create {
            MiLanDB.getInstance().cartDao().clearAll()
            it.onComplete()
        }
    }

    fun deleteCart(list: BuyCart): Completable {
        return Completable.create {
            MiLanDB.getInstance().cartDao().deleteCart(list)
            it.onComplete()
        }
    }

    fun saveCart(recordEntity: BuyCart): Completable {
        return Completable.create {
            MiLanDB.getInstance().cartDao().insertCartItem(recordEntity)
            it.onComplete()
        }
    }

    /**
     * Inserts the batch in one DAO call without clearing existing cart rows first.
     */
    fun saveCarts(list: List<BuyCart>): Completable {
        return Completable.create {
            MiLanDB.getInstance().cartDao().insertAll(list)
            it.onComplete()
        }
    }
}
