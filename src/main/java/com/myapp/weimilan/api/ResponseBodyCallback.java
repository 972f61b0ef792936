/*
 * Reports a raw response body or a failure, each tagged by index.
 */
package com.myapp.weimilan.api;

import okhttp3.ResponseBody;

public interface ResponseBodyCallback {
    int ERROR_CODE = -1;

    void onSuccess(int index, ResponseBody bean);

    void onFail(int index);
}
