/*
 * Exposes user_info storage through getUserDao() as RxJava types and adds two callback helpers on
 * top. findUserById scans every emission of observeAllUsers. observeUserInfo reads one user with
 * getUserById, hands it to the caller, then writes it back through saveUserInfo2. The write
 * methods are lazy Completables with no scheduler of their own, so the helpers compose
 * RxTransformer before subscribing.
 */
package com.myapp.weimilan.db

import androidx.lifecycle.LifecycleOwner
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.db.entity.UserInfo2
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object UserInfoRepository {




    fun saveUserInfo2(recordEntity: UserInfo2): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getUserDao().insertUser(recordEntity)
            emitter.onComplete()
        }
    }

    fun saveUsers(list: List<UserInfo2>): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getUserDao().insertAll(list)
            emitter.onComplete()
        }

    }

    fun getUserById(id: Int): Single<UserInfo2>? {
        return MiLanDB.getInstance().getUserDao().getUserById(id)
    }

    fun observeAllUsers(): Observable<List<UserInfo2>> {
        return MiLanDB.getInstance().getUserDao().observeAllUsers()
    }

    fun deleteUsers(list: UserInfo2): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getUserDao().updateUser(list)
            emitter.onComplete()
        }
    }

    fun clearUsers(): Completable {
        return Completable.create { emitter ->
            MiLanDB.getInstance().getUserDao().clearAll()
            emitter.onComplete()
        }
    }

    /**
     * Room's Observable emits again after each change to the table, so result and onError can fire
     * many times until the returned Disposable is disposed. Each emission compares userId with id
     * widened to Long. With users 3 and 7 stored, id 7 calls result once and id 5 calls
     * onError(null). A stream failure passes the Throwable instead.
     */
    fun findUserById(id: Int, result: (UserInfo2) -> Unit,
                     onError: ((Throwable?) -> Unit)? = null): Disposable? {
        return observeAllUsers().compose(
            RxTransformer.asyncObservable<List<UserInfo2>>()
        ).subscribe({ userList ->
            var find = false
            for (info in userList) {
                if (info!!.userId == id.toLong()) {
                    find = true
                    result.invoke(info)
                }
            }
            // 未找到用户时以 null 回调 onError
            if (!find && onError != null) {
                onError.invoke(null)
            }
        }, { t ->
            t.printStackTrace()
            onError?.invoke(t)
        })
    }

    /**
     * Nothing runs if getUserById returns null. A Room Single with no matching row fails instead
     * of emitting, so in that case userChange is never called and only the stack trace is printed.
     */
    fun observeUserInfo(id: Int,
                         owner: LifecycleOwner,
                         userChange: (UserInfo2) -> Unit) {
        getUserById(id)?.compose(
            RxTransformer.asyncSingle<UserInfo2>()
        )?.subscribe({ u ->
            if (u != null){
                userChange.invoke(u)
                val disposable2 = saveUserInfo2(u).compose(
                    RxTransformer.asyncCompletable()
                ).subscribe()
                ApiExecutor.bindLifecycle(disposable2, owner)
            }
        }, { t ->
            t.printStackTrace()
        })?.let {
            ApiExecutor.bindLifecycle(it, owner)
        }
    }
}
