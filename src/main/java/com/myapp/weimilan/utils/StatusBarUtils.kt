package com.myapp.weimilan.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBarUtils {

    fun getStatusBarHeight(activity: Activity): Int {
        return StatusBarUtils2.getStatusBarHeight(activity)
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    fun setup(activity: Activity) {
        StatusBarUtils2.applyStatusBarColor(activity.window, Color.TRANSPARENT)
    }

    /**
     * true gives dark status bar icons, for a light bar; false gives light icons.
     */
    fun setStatusBarMode(dark: Boolean, activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setStatusBarDarkMode(dark: Boolean, activity: Activity) {
        setStatusBarMode(dark, activity)
    }

    fun setLightMode(dark: Boolean, activity: Activity) {
        setStatusBarMode(dark, activity)
    }

    fun setLightStatusBar(dark: Boolean, activity: Activity) {
        setStatusBarMode(dark, activity)
    }
}
