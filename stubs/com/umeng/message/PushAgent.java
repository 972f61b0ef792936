// Stand-in for Umeng push's com.umeng.message.PushAgent (com.umeng.umsdk:push). The real one registers and switches
// through Umeng's servers over native ARM transport libraries, which a JVM cannot load. This one keeps the device
// token and the on/off state in its own SharedPreferences and answers every call at once with onSuccess.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        String token = mPrefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString("device_token", token).commit();
        }
        callback.onSuccess(token);
    }

    public void enable(IUmengCallback callback) {
        mPrefs.edit().putBoolean("enabled", true).commit();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        mPrefs.edit().putBoolean("enabled", false).commit();
        callback.onSuccess();
    }
}
