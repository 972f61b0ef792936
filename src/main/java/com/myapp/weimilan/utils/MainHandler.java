package com.myapp.weimilan.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by every caller.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }
}
