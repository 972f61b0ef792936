/*
 * Pairs a Callback interface, which extends the callback package's Callback, with a Presenter
 * typed by it through BasePresenter. Neither interface adds members.
 */
package com.myapp.weimilan.contract;

import com.myapp.weimilan.presenter.BasePresenter;

public interface Contracts {
    interface Callback extends com.myapp.weimilan.callback.Callback {
    }
    interface Presenter extends BasePresenter<Contracts.Callback> {
    }
}
