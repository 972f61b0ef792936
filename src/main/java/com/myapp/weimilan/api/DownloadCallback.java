package com.myapp.weimilan.api;

import m.f0;

/**
 * No error details reach onFail; it receives only the index.
 */
public interface DownloadCallback {
    void onSuccess(int index, f0 bean);

    void onFail(int index);
}
