/*
 * Wraps the score DAO in RxJava types, with writes as Completables that call one DAO method when
 * subscribed. observeScore loads a user's score, hands it to a callback and saves it back, binding
 * both subscriptions to a LifecycleOwner.
 */
package com.myapp.weimilan.db

import androidx.lifecycle.LifecycleOwner
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.db.entity.UserScore
import com.myapp.weimilan.utils.RxTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object ScoreRepository {

    fun observeScores(): Observable<List<UserScore>> {
        return MiLanDB.getInstance().scoreDao().observeAllScores()
    }

    fun findScore(id: Int): Single<UserScore>? {
        return MiLanDB.getInstance().scoreDao().getScoreByUserId(id)
    }

    fun observeScore(cid: Int, owner: LifecycleOwner, userChange: (UserScore) -> Unit) {
        val score = findScore(cid)
        // On a lookup error, a default UserScore() replaces the result, with no fields set from
        // cid, and it is still passed to userChange and saved.
        score?.onErrorReturn { UserScore() }?.compose(RxTransformer.asyncSingle())?.subscribe({
            // The callback runs before the save is subscribed, and the save's disposable is bound
            // to owner separately from the read's.
            it?.let { s ->
                userChange(s)
                //立即保存，没有则添加
                val disposable: Disposable = saveScore(s).compose(RxTransformer.asyncCompletable()).subscribe()
                ApiExecutor.bindToLifecycle(disposable, owner)
            }
        })?.let {
            ApiExecutor.bindToLifecycle(it, owner)
        }
    }

    fun saveScores(list: List<UserScore>): Completable {
        return Completable.create {
            MiLanDB.getInstance().scoreDao().insertAll(list)
            it.onComplete()
        }
    }

    fun deleteScore(list: UserScore): Completable {
        return Completable.create {
            MiLanDB.getInstance().scoreDao().deleteScore(list)
            it.onComplete()
        }
    }

    fun clearScores(): Completable {
        return Completable.create {
            MiLanDB.getInstance().scoreDao().clearAll()
            it.onComplete()
        }
    }

    fun saveScore(recordEntity: UserScore): Completable {
        return Completable.create {
            MiLanDB.getInstance().scoreDao().insertScore(recordEntity)
            it.onComplete()
        }
    }
}
