/*
 * IoMain implements the Observable, Single and Flowable transformer interfaces, so one instance
 * fits compose() on any of the three. Every generic factory returns a new IoMain and they differ
 * only in name. Completables use one shared CompletableTransformer instead, because IoMain does
 * not implement that interface.
 */
package com.myapp.weimilan.utils

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Subscribes upstream on the io scheduler and delivers on the main thread. The generic names serve
 * Observable, Single and Flowable alike; a Completable takes asyncCompletable() or create().
 */
object RxTransformer {

    /**
     * Holds no state, so a new one per call costs only an allocation; T keeps the element type the
     * same from input to output.
     */
    class IoMain<T> : ObservableTransformer<T, T>, SingleTransformer<T, T>, FlowableTransformer<T, T> {
        /**
         * subscribeOn puts the subscription, and so the upstream's work, on io; observeOn then
         * passes each event to the main thread in order.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stateless, so one instance serves both Completable factories and every chain that uses them.
     */
    private val completable = CompletableTransformer { upstream: Completable ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Java picks the right apply through compose(): Observable.compose takes it as an
     * ObservableTransformer, Single.compose as a SingleTransformer, and Flowable.compose as a
     * FlowableTransformer.
     */
    @JvmStatic
    fun <T> async(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> asyncSingle(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> asyncObservable(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> applySchedulers(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> schedulers(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> transformer(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> ioMain(): IoMain<T> = IoMain()

    @JvmStatic
    fun <T> ioToMainThread(): IoMain<T> = IoMain()

    @JvmStatic
    fun asyncCompletable(): CompletableTransformer = completable

    @JvmStatic
    fun create(): CompletableTransformer = completable
}
