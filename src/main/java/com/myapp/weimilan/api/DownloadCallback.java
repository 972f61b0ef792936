/*
 * Reports a downloaded raw body, or a failure, by int index.
 */
package com.myapp.weimilan.api;

import okhttp3.ResponseBody;

public interface DownloadCallback {
    void onSuccess(int index, ResponseBody bean);

    void onFail(int index);
}
