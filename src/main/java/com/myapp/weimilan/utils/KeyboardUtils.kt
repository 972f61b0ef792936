/*
 * Checks and hides an activity's soft keyboard through window insets and the input method service;
 * isShowing and hide only forward to the longer-named methods.
 */
package com.myapp.weimilan.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object KeyboardUtils {

    fun isKeyboardShowing(activity: Activity): Boolean {
        // Before the decor view is attached, no insets exist, so the keyboard counts as hidden.
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    fun hideKeyboard(activity: Activity) {
        // Hiding needs a window token, so the decor view stands in when nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isShowing(activity: Activity): Boolean = isKeyboardShowing(activity)

    fun hide(activity: Activity) {
        hideKeyboard(activity)
    }
}
