package com.myapp.weimilan.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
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

    /**
     * Whether the page shown has the host of the url the screen was opened with. With no page yet,
     * or an opened url without a host, it does not.
     */
    @JvmStatic
    fun isSameHost(opened: String?, shown: String?): Boolean {
        val host = Uri.parse(opened ?: return false).host ?: return false
        return host.equals(Uri.parse(shown ?: return false).host, ignoreCase = true)
    }

    /**
     * The user agent for a signed-in user: a trailing "-1" (no user) is dropped and the id
     * appended, so "vmilan=/-1" becomes "vmilan=/42"; an agent already ending in "/42" is kept.
     */
    @JvmStatic
    fun loginUserAgent(userAgent: String, userId: Int): String {
        val agent = if (userAgent.endsWith("-1")) userAgent.dropLast(2) else userAgent
        return if (agent.endsWith("/$userId")) agent else "$agent$userId"
    }
}
