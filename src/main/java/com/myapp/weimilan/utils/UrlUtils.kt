package com.myapp.weimilan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.myapp.weimilan.ui.activity.WebViewActivity

object UrlUtils {

    /**
     * Opens the page in the app's WebViewActivity. A null context opens nothing.
     */
    fun openUrl(context: Context?, url: String) {
        context ?: return
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
