/*
 * Status bar helpers for a Window: reading the platform's status bar height, and setting the bar's
 * appearance for a background color. On M and later, applyStatusBarColor makes the bar transparent
 * and requests dark icons when the color's luminance is at least 0.5. Below M it falls back to the
 * translucent-status flag. The color is used only for the luminance test and is never set as the
 * bar color. Both paths set layout flags that draw content behind the bar.
 */
package com.myapp.weimilan.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.graphics.ColorUtils

object StatusBarUtils2 {
    private fun applyTranslucentFlags(window: Window) {
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    private fun applyTransparentStatusBar(window: Window) {
        // The translucent flag has to be cleared, or statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Returns 0 for a null context. If the status_bar_height identifier is not found,
     * getIdentifier gives 0 and getDimensionPixelSize throws.
     */
    fun getStatusBarHeight(activity: Context?): Int {
        if (activity == null) {
            return 0
        }

        val resources = activity.resources
        return resources.getDimensionPixelSize(
            resources
                .getIdentifier("status_bar_height", "dimen", "android")
        )
    }


    fun applyStatusBarColor(window: Window, color: Int) {
        // Color.WHITE has luminance 1.0, so it gets the light-status-bar flag and dark icons.
        // Black has luminance 0.0 and keeps light icons.
        val isLightColor = ColorUtils.calculateLuminance(color) >= 0.5
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyTransparentStatusBar(window)
            if (isLightColor) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } else {
            applyTranslucentFlags(window)

        }
    }
}
