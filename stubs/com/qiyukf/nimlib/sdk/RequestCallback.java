// Stand-in for Qiyu customer service's com.qiyukf.nimlib.sdk.RequestCallback: the answer to an SDK request.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
