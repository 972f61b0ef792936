// Stand-in for Umeng push's com.umeng.message.IUmengRegisterCallback: the answer to register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
