/*
 * Every path through the launch flow ends in openNext. start loads the config and subscribes to
 * the advert list. showAdvert queues the shared next Runnable on the root view, and the skip
 * button removes that same Runnable before calling openNext itself. The LoginState consent flag
 * decides whether PrivacyDialog comes first, and declining it finishes this screen.
 */
package com.myapp.weimilan.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.colorful.widget.util.ApiExecutor
import com.myapp.weimilan.AppHelper
import com.myapp.weimilan.base.BaseViewBindActivity
import com.myapp.weimilan.binding.WelcomeActivityBinding
import com.myapp.weimilan.constants.ConfigInit
import com.myapp.weimilan.constants.LoginState
import com.myapp.weimilan.constants.WebLinks
import com.myapp.weimilan.db.AdvertRepository
import com.myapp.weimilan.dialog.PrivacyDialog
import com.myapp.weimilan.utils.PreferenceKeys
import com.myapp.weimilan.utils.RxTransformer
import java.io.File

/**
 * The launcher: privacy consent on first launch, then the remote config is loaded, the cached
 * splash advert (type 5) is shown for three seconds unless skipped, and the guide opens until it
 * has been seen once, the main screen after that.
 */
class WelcomeActivity : BaseViewBindActivity<WelcomeActivityBinding>() {
    /**
     * A single Runnable instance, so the skip button removes exactly the callback that postDelayed
     * queued.
     */
    private val next = Runnable { openNext() }

    override fun setBinding(inflater: LayoutInflater): WelcomeActivityBinding = WelcomeActivityBinding.inflate(inflater)

    override fun onBundle(bundle: Bundle) {}

    override fun init(savedInstanceState: Bundle?) {
        if (LoginState.isAgreed()) {
            start()
            return
        }
        // The first two callbacks open the privacy and registration pages in WebViewActivity; the
        // trailing one receives the user's answer.
        PrivacyDialog(this, { openUrl(WebLinks.Urls.privacyUrl) }, { openUrl(WebLinks.Urls.registrationInfoUrl) }) { agreed ->
            if (agreed) {
                LoginState.setAgreed(true)
                start()
            } else {
                finish()
            }
        }.showDialog()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url))
    }

    private fun start() {
        ConfigInit.loadAll()
        ApiExecutor.bindLifecycle(AdvertRepository.observeAdverts()
            .compose(RxTransformer.asyncSingle())
            .subscribe({ adverts ->
                val advert = adverts.firstOrNull { it.type == 5 }
                // When no type-5 advert exists, the name becomes "null.png"; the advert != null
                // test below keeps that path from ever being shown.
                val file = File(AppHelper.cachePath + "bottom" + File.separator + "${advert?.advertId}.png")
                // An error from the advert query also goes to openNext, so a failed read still
                // moves on to the next screen.
                if (advert != null && file.exists()) showAdvert(file) else openNext()
            }, { openNext() }), this)
    }

    private fun showAdvert(file: File) {
        val binding = binding!!
        binding.imgTest.setImageBitmap(BitmapFactory.decodeFile(file.path))
        binding.tvSkip.visibility = View.VISIBLE
        binding.tvSkip.setOnClickListener {
            binding.root.removeCallbacks(next)
            openNext()
        }
        // Fires next after 3000 ms from the root view's queue; a tap on skip first removes this
        // post and then opens the next screen at once.
        binding.root.postDelayed(next, 3000)
    }

    private fun openNext() {
        // Once finish() has run, isFinishing is true, so a repeat call starts no second screen.
        if (isFinishing) return
        // A missing key reads as false, which picks TestActivity; true picks MainActivity.
        val guided = AppHelper.getBooleanPref(PreferenceKeys.FIRST_FLAG_KEY, false)
        startActivity(Intent(this, if (guided) MainActivity::class.java else TestActivity::class.java))
        finish()
    }
}
