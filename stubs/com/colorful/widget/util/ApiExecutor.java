// Stand-in for com.colorful.widget.util.ApiExecutor: binds an Rx Disposable to a LifecycleOwner and disposes it
// when the owner is destroyed (at once if it already is). Its verbs all do the same.
package com.colorful.widget.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

public final class ApiExecutor {
    private ApiExecutor() {
    }

    public static void execute(Disposable disposable, LifecycleOwner owner) {
        bindLifecycle(disposable, owner);
    }

    public static void bind(Disposable disposable, LifecycleOwner owner) {
        bindLifecycle(disposable, owner);
    }

    public static void autoDispose(Disposable disposable, LifecycleOwner owner) {
        bindLifecycle(disposable, owner);
    }

    public static void bindToLifecycle(Disposable disposable, LifecycleOwner owner) {
        bindLifecycle(disposable, owner);
    }

    public static void addDisposable(Disposable disposable, LifecycleOwner owner) {
        bindLifecycle(disposable, owner);
    }

    public static void bindLifecycle(final Disposable disposable, LifecycleOwner owner) {
        if (disposable == null) {
            return;
        }
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    disposable.dispose();
                }
            }
        });
    }
}
