package com.myapp.weimilan.api;

import m.f0;

public interface ResponseBodyCallback {
    /**
     * Same -1 sentinel that BeanCallback and UpdateCallback declare.
     */
    int ERROR_CODE = -1;

    void onSuccess(int index, f0 bean);

    void onFail(int index);
}
