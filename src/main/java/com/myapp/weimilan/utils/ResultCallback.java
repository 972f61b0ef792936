/*
 * Generic callback for a request's outcome: success passes the request and result, failure passes
 * the request with an OSS client or service exception.
 */
package com.myapp.weimilan.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface ResultCallback<Request, Result> {

    /**
     * 请求成功调用
     */
    public void onSuccess(Request request, Result result);

    /**
     * 请求失败调用
     */
    public void onFailure(Request request, ClientException clientException,
                          ServiceException serviceException);
}
