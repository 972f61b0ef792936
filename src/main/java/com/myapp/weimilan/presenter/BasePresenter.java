package com.myapp.weimilan.presenter;

/**
 * A presenter bound to the view type T.
 */
public interface BasePresenter<T> {
}
