// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.Debuger: writes to logcat.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideo";

    /**
     * This stub always logs, unlike the library's Debuger, which logs only after enable().
     */
    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfError(String log) {
        Log.e(TAG, log);
    }
}
