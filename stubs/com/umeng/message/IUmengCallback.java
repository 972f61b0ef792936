// Stand-in for Umeng push's com.umeng.message.IUmengCallback: the answer to enable/disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
