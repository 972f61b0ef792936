// Stand-in for Umeng push's com.umeng.message.inapp.IUmengInAppMsgCloseCallback.
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
