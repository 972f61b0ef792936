/*
 * Delivers a parsed UpdateEntity by index, or reports failure by index.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;

public interface UpdateCallback {
    int ERROR_CODE = -1;

    void onSuccess(int index, UpdateEntity bean);

    void onFail(int index);
}
