// Stand-in for the Tencent QQ SDK's com.tencent.connect.UserInfo. getUserInfo answers as when the user cancels,
// unless a test has called setUserAnswer with the profile (a JSONObject) QQ should return.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class UserInfo {
    private static JSONObject sUserAnswer;

    public static void setUserAnswer(JSONObject profile) {
        sUserAnswer = profile;
    }

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (sUserAnswer == null) {
            listener.onCancel();
        } else {
            listener.onComplete(sUserAnswer);
        }
    }
}
