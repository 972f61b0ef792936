/*
 * Shows a web page whose address comes in the "url" intent extra, under a toolbar with an up
 * arrow. init builds the WebView in code, adds it to the binding's container and loads the page.
 * onDestroy undoes both steps in reverse order, detaching the view before destroying it.
 */
package com.myapp.weimilan.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.ActivitySignRuleBinding
import com.tencent.smtt.sdk.WebView

class SignRuleActivity : BaseViewBindActivity<ActivitySignRuleBinding>() {
    private var webView: WebView? = null

    override fun setBinding(inflater: LayoutInflater): ActivitySignRuleBinding {
        return ActivitySignRuleBinding.inflate(inflater)
    }

    override fun onBundle(bundle: Bundle) {
    }

    override fun init(savedInstanceState: Bundle?) {
        setSupportActionBar(binding?.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // The view is created on the application context, not the activity, and sized to fill the
        // container it is added to.
        webView = WebView(applicationContext)
        webView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        binding?.container?.addView(webView)
        webView?.loadUrl(intent.getStringExtra("url"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Every menu item counts as handled, so no selection reaches the superclass; only the home
        // arrow does anything.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the container before destroy, the reverse of the order in
        // init.
        binding?.container?.removeView(webView)
        webView?.destroy()
    }
}
