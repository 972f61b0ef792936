/*
 * Full-screen modal loading dialog that plays a frame animation and cannot be closed with Back or
 * an outside touch.
 */
package com.myapp.weimilan.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.myapp.weimilan.R
import com.myapp.weimilan.utils.StatusBarUtils2
import java.lang.ref.WeakReference

public class LoadingDialog(activity: Activity) :
    Dialog(activity, R.style.dialog) {
    /**
     * Holds the activity weakly; it is read only once, to inflate the layout.
     */
    private val activityRef: WeakReference<Activity>

    /**
     * Returning true for Back consumes that key, so the dialog cannot be dismissed with it; other
     * keys fall through.
     */
    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    init {
        activityRef = WeakReference(activity)
        var mContentView: View = LayoutInflater.from(activityRef.get())
            .inflate(R.layout.dialog_loading, null)
        setContentView(mContentView!!)
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window?.setLayout(-1, -1)
        setOnKeyListener({ dialog, keyCode, event -> isBackKey(dialog, keyCode, event) })
        StatusBarUtils2.applyStatusBarColor(window!!, -0x1)
        setCanceledOnTouchOutside(false)
        val animation: AnimationDrawable = ContextCompat.getDrawable(
            activity,
            R.drawable.animation_loading
        ) as AnimationDrawable
        val loadingView = mContentView!!.findViewById<ImageView>(R.id.iv_loading)
        // The animation is set as the image's background so it can be started at once.
        loadingView.background = animation
        animation.start()
    }
}
