/*
 * Shows a short toast with the given text through the application-wide context instance.
 */
package com.myapp.weimilan.utils;

import android.widget.Toast;

import com.myapp.weimilan.AppContext;

public class ToastHelper {
    public static void showToast(String str) {
        Toast.makeText(AppContext.Companion.getInstance(), str, Toast.LENGTH_SHORT).show();
    }
}
