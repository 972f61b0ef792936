// Stand-in for com.colorful.widget.util's lifecycle extensions: a Disposable disposed, or a Dialog dismissed, when
// its LifecycleOwner is destroyed.
package com.colorful.widget.util

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.bindLifecycle(owner: LifecycleOwner) = ApiExecutor.bindLifecycle(this, owner)

fun Disposable.setLifecycle(owner: LifecycleOwner) = ApiExecutor.bindLifecycle(this, owner)

fun attach(disposable: Disposable?, owner: LifecycleOwner) = ApiExecutor.bindLifecycle(disposable, owner)

fun Dialog.bindActivity(activity: LifecycleOwner) {
    activity.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                if (isShowing) dismiss()
            }
        }
    })
}
