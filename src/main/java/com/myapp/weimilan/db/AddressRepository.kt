/*
 * Wraps the address DAO in RxJava types. Reads return the DAO's Single or Observable as they are,
 * and each write is a Completable.create whose body runs only when subscribed. clearAddresses and
 * saveAddresses both subscribe on Schedulers.single(), one shared thread, so they run in the order
 * they are subscribed. watchAddressChange reads the list once, passes the matching entries to a
 * callback and writes them back, tying each subscription to a LifecycleOwner.
 */
package com.myapp.weimilan.db

import androidx.lifecycle.LifecycleOwner
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.db.entity.Address2
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object AddressRepository {

    fun findAddress(id: Int): Single<Address2>? {
        return MiLanDB.getInstance().addressDao().getAddressById(id)
    }

    fun observeAllAddresses(): Observable<List<Address2>> {
        return MiLanDB.getInstance().addressDao().observeAllAddresses()
    }

    fun observeAddressList(): Single<List<Address2>> {
        return MiLanDB.getInstance().addressDao().getAllAddresses()
    }

    fun addressListSingleForMark(mark: Int): Single<List<Address2>> {
        return MiLanDB.getInstance().addressDao().getAddressesByMark(mark)
    }

    fun clearAddresses(): Completable {
        return Completable.create {
            MiLanDB.getInstance().addressDao().clearAll()
            it.onComplete()
        }.subscribeOn(Schedulers.single()) // in order with saveAddresses
    }

    fun deleteAddress(list: Address2): Completable {
        return Completable.create {
            MiLanDB.getInstance().addressDao().deleteAddress(list)
            it.onComplete()
        }
    }

    /**
     * Returns null, not a Completable, when id is null, so callers must null-check before
     * subscribing.
     */
    fun deleteAddressById(id: Int?): Completable? {
        return id?.let { addressId ->
            Completable.create {
                MiLanDB.getInstance().addressDao().deleteAddressById(addressId)
                it.onComplete()
            }.compose(RxTransformer.asyncCompletable())
        }
    }

    /**
     * An empty list also yields null instead of a no-op Completable.
     */
    fun deleteAddresses(list: List<Address2>): Completable? {
        return if (list.isEmpty()) null else Completable.create {
            MiLanDB.getInstance().addressDao().deleteAddresses(list)
            it.onComplete()
        }.compose(RxTransformer.asyncCompletable())
    }

    /**
     * An entry matches only when defaultFlag equals clazz and id equals name. For example, with
     * clazz 1 and name 5, an entry with id 5 and defaultFlag 0 is skipped. Each match goes to
     * addressChange and is then saved back through saveAddress.
     */
    fun watchAddressChange(clazz: Int, name: Int, owner: LifecycleOwner, addressChange: (Address2) -> Unit) {
        observeAddressList().compose(RxTransformer.asyncSingle())?.subscribe({
            it.indices.filter { i ->
                val entity = it[i]
                entity.defaultFlag == clazz && entity.id == name
            }.forEach { index ->
                val entity = it[index]
                addressChange(entity)
                //立即保存，没有则添加
                val disposable: Disposable = saveAddress(entity).compose(RxTransformer.asyncCompletable()).subscribe()
                ApiExecutor.bindToLifecycle(disposable, owner)
            }
        })?.let {
            ApiExecutor.bindToLifecycle(it, owner)
        }
    }

    /**
     * Replaces the whole cached list in one transaction, so no reader sees it cleared but not yet
     * refilled.
     */
    fun saveAddresses(list: List<Address2>): Completable {
        return Completable.create {
            MiLanDB.getInstance().runInTransaction {
                MiLanDB.getInstance().addressDao().clearAll()
                MiLanDB.getInstance().addressDao().insertAll(list)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.single())
    }

    /**
     * No scheduler is set here, so the insert runs on whichever thread subscribes unless the
     * caller composes one, as watchAddressChange does.
     */
    fun saveAddress(recordEntity: Address2): Completable {
        return Completable.create {
            MiLanDB.getInstance().addressDao().insertAddress(recordEntity)
            it.onComplete()
        }
    }
}
